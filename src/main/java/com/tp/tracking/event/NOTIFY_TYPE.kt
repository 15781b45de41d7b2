/*
 * Notification kinds, each paired with a string in value; some names differ from their strings,
 * such as M10 with "10M" and SET with "7dayset", so go by value.
 */
package com.tp.tracking.event

enum class NOTIFY_TYPE(val value: String) {
    D1("D1"),
    D2("D2"),
    M10("10M"),
    SET("7dayset"),

    WEEKLY("weekly"),
    MEDIA("media"),
    OPTION("option"),
    SALEOFF("saleoff"),

    D1_COLLECTION("d1_collection"),
    NOTI_D2_CONTACT("d2_contact"),
    NOTIFY_SATURDAY("saturday"),
    NOTIFY_SUNDAY("sunday");


    companion object {
        fun getValue(type: NOTIFY_TYPE): String {
            return type.value
        }
    }
}
