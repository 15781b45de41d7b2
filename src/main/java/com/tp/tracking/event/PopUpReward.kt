/*
 * Reward popup kinds, each sent as its string value, because enum properties are read through
 * getValue().
 */
package com.tp.tracking.event

enum class PopUpReward(val value: String) {
    REQUIRE("require_ads"),
    EXPLAIN("explain_ads"),
    REQUEST_AD("request_ads"),
    REQUEST_EXP_AD("request_exp_ads"),
    DOWNLOAD_VIP("download_vip"),
    GIFT("gift"),
    DOWNLOAD_VIP1("download_vip1"),
    DOWNLOAD_VIP2("download_vip2"),
    DOWNLOAD_VIP3("download_vip3"),
    DOWNLOAD_EXPLAIN("download_explain");

    companion object {
        fun getValue(inPopup: PopUpReward) = inPopup.value
    }
}
