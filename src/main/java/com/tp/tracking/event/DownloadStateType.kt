/*
 * Lists the outcomes of a download and the strings tracked for each. The strings do not always
 * follow the constant names, for example FAILED sends "down_fail" and REWARDED_DECLINE sends
 * "reward_decline".
 */
package com.tp.tracking.event

enum class DownloadStateType(val value: String) {
    NONE("none"),
    LOST_INTERNET("lost_internet"),
    FAILED("down_fail"),
    PERMISSION_DENY("permission_deny"),
    REWARDED_DECLINE("reward_decline"),
    REWARDED_NO_EARN("reward_no_earn"),
    REWARDED_SHOW_FAIL("reward_show_fail"),
    SUCCESS("success");

    companion object {
        fun getValue(downloadStateType: DownloadStateType): String {
            return downloadStateType.value
        }
    }
}
