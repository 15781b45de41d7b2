/*
 * Names the screens or UI sources an event can come from, each with the string getValue returns.
 */
package com.tp.tracking.event

enum class UIType(val value: String) {
    /**
     * NONE still carries a string, none, rather than null.
     */
    NONE("none"),

    HOME("home"),
    TRENDS("trends"),
    PREMIUM("premium"),
    NEWRINGTONE("newringtone"),

    TOPDOWN("topdown"),
    NOTIFICATION("notification"),
    SEARCH("search"),
    REQUESTLIST("requestlist"),
    DOWNLOADED("downloaded"),
    /**
     * FAVORITE reports favorites, with an s, and SETTING_SUCCESS below reports settingsuccess,
     * unlike ScreenName's setting_success.
     */
    FAVORITE("favorites"),
    FAQ("faq"),
    POLICY("policy"),
    REQUEST_NEW_RING("requestnewring"),
    SETTING_SUCCESS("settingsuccess"),
    SETTING("setting"),
    SPLASH("splash"),

    CATEGORY("category"),
    COLLECTION("collection"),
    HASHTAG("hashtag"),
    BACKGROUND("background"),
    LIST("list"),
    DETAIL("detail"),
    PERSONAL("personal"),

    WELCOME("welcome"),
    ASK_AGE("ask_age"),
    HOME_CATEGORY("home_category");

    companion object {
        fun getValue(fromUI: UIType): String {
            return fromUI.value
        }
    }
}
