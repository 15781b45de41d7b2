/*
 * Groups app-wide constants: three fixed key strings, a hex-digit table, and enums for screens,
 * data sources, show states and retry results.
 */
package app.util

object AppConstants {
    val defaultRingtoneUri = "defaultRingtoneURI"
    val defaultNotificationUri = "defaultNotificationURI"
    val defaultAlarmUri = "defaultAlarmURI"

    /**
     * Index i, from 0 to 15, gives the lowercase hex character for i, e.g. 10 gives 'a'.
     */
    val hexDigits =charArrayOf('0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'a', 'b','c', 'd', 'e', 'f')

    enum class ScreenType {
        HOME, TREND, NEW, TOPDOWN, PREMIUM, NOTIFICATION, COLLECTION, CATEGORY, SEARCH, REQUESTLIST, FAVORITE, DOWNLOADED, POLICY, FAQ, CATE_LIST, LEFT_MENU, NO_CONTENT, PROFILE, NULL
    }

    /**
     * fromType holds each source's short string, e.g. S3AMAZON carries "s3".
     */
    enum class DataSourceType(val fromType: String) {
        DEFAULT("default"), S3AMAZON("s3"), DATABASE("db"), OFFLINE("offline"), NONE("none")
    }

    enum class ShowState {
        INIT, SHOW, NOTSHOW
    }

    enum class RetryResult(val isRetry: Int) {
        OK(1), NOK(0)
    }
}
