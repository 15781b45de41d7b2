/*
 * Maps statuses to Int codes; NULL carries null, so getValue returns Int?.
 */
package com.tp.tracking.event

enum class StatusType(val value: Int?) {
    NULL(null),
    CANCEL(-1),
    OK(1),
    NOK(0);

    companion object {
        fun getValue(statusType: StatusType): Int? {
            return statusType.value
        }
    }
}
