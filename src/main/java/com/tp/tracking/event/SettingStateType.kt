/*
 * Outcomes of setting a ring, each with the lowercase string that getValue returns.
 */
package com.tp.tracking.event

enum class SettingStateType(val value: String) {
    NOT_PERMISSION("not_permission"),
    CANCEL("cancel"),
    FAIL("fail"),
    SUCCESS("success");

    companion object {
        fun getValue(settingStateType: SettingStateType): String {
            return settingStateType.value
        }
    }
}
