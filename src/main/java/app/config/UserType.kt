package app.config

/**
 * The user's class from the remote top-device and top-country lists (CommonUtils.getUserClassification):
 * DT01 device and country listed, DT02 country only, DT03 neither.
 */
enum class UserType {
    DT01, DT02, DT03
}
