/*
 * Play states sent by their value; NULL's value is null, so its key is omitted.
 */
package com.tp.tracking.event

enum class PlayStateType(val value: String?) {
    NULL(null),
    NOT_START("not_start"),
    FAILED("failed");

    companion object {
        fun getValue(playStateType: PlayStateType) = playStateType.value
    }
}
