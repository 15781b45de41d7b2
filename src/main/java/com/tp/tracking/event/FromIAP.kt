/*
 * Lists the UI sources that IAPAdProcessEvent records under tp_from_ui, each paired with the
 * string held in value; getValue(x) returns x.value. The strings mix camel case, lower case and
 * underscores, so any code that matches them must use the exact value. Note that FAVORITE maps to
 * the plural "favorites".
 */
package com.tp.tracking.event

enum class FromIAP(val value: String) {
    DIALOG_REWARD("dialogRw"),
    DIALOG_REQUEST_REWARD("dialogRwRequest"),
    DIALOG_REWARD_EXPLAIN("dialogRwExp"),
    LEFT_MENU("leftmenu"),
    REQUEST("request"),
    REQUEST_EXP("requestExp"),
    SETTING("setting"),
    TOP_BAR("topBar"),
    NTF_IN_APP("ntfInApp"),
    NTF_OUT_APP("ntfOutApp"),
    PREMIUM("premium"),
    EXPIRE_VIP("expireVip"),
    DETAIL_BANNER("detailBanner"),
    DOWNLOAD("download"),
    FAVORITE("favorites"),
    BACKDETAIL("backdetail"),
    BANNER_PREMIUM("bannerpremium"),
    HOME("home"),
    HOME_FREE_TRIAL("home_freetrial"),
    TRY_FREE("tryfree"),
    DIALOG_REWARD_VIP("dialogRwVip"),
    DETAIL_BANNER_FREE_TRIAL("detailbanner_freetrial"),
    BACK_DETAIL_FREE_TRIAL("backdetail_freetrial"),
    BANNER_FROFILE("banner_profile"),
    BANNER_PROFILE_FREE_TRIAL("banner_profile_freetrial"),
    BANNER_PREMIUM_FREE_TRIAL("banner_premium_freetrial");

    companion object {
        fun getValue(fromUI: FromIAP): String {
            return fromUI.value
        }
    }
}
