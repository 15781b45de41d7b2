/*
 * Maps each notification action to the string held in value, which getValue also returns.
 */
package com.tp.tracking.event

enum class NOTIFY_ACTION(val value: String) {
    OPENNTF("opened"),
    SENDNTF("sended"),
    RECEIVENTF("received");

    companion object {
        fun getValue(action: NOTIFY_ACTION): String {
            return action.value
        }
    }
}
