package com.tp.tracking.event

/**
 * Encodes online state as the integer 1 for ONLINE and 0 for OFFLINE.
 */
enum class OnlineType(val value: Int) {
    ONLINE(1),
    OFFLINE(0);

    companion object {
        fun getValue(isOnline: OnlineType): Int {
            return isOnline.value
        }
    }
}
