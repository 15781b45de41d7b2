/*
 * Lists screen identifiers with the lowercase strings they are reported as; getValue(x) returns
 * the same string as x.value.
 */
package com.tp.tracking.event

enum class ScreenName(val value: String) {
    HOME("home"),
    SEARCH("search"),
    TOPDOWN("topdown"),
    NEW("new"),
    TRENDING("trending"),
    CATEGORY("category"),
    COLLECTION("collection"),
    FAVORITES("favorites"),
    DOWNLOADED("downloaded"),
    POLICY("policy"),
    FAQ("faq"),
    REQUEST_LIST("request_list"),
    NOTIFICATION("notification"),
    DETAIL("detail"),
    SETTING_SUCCESS("setting_success"),
    PERSONAL("personal"),
    /**
     * Its string drops the underscores, unlike REQUEST_LIST and SETTING_SUCCESS.
     */
    REQUEST_NEW_RING("requestnewring"),
    PREMIUM("premium");

    companion object {
        fun getValue(screenName: ScreenName): String {
            return screenName.value
        }
    }
}
