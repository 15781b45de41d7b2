/*
 * Two notification origins, each with a lowercase string value that getValue returns.
 */
package com.tp.tracking.event

enum class NOTIFY_FROM(val value: String) {
    ONLINE("online"),
    OFFLINE("offline");

    companion object {
        fun getValue(from: NOTIFY_FROM): String {
            return from.value
        }
    }
}
