/*
 * Maps each notify-request condition to the lowercase string sent as its tracked value.
 */
package com.tp.tracking.event

enum class ConditionNotifyRequest(val value: String) {
    NONE("none"),
    DOWNLOAD("download"),
    FAVORITE("favorite"),
    RATE("rate"),
    VIEW_IAP("view_iap");

    companion object {
        fun getValue(condition: ConditionNotifyRequest): String {
            return condition.value
        }
    }
}
