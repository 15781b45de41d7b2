/*
 * Targets a ring can be set as, each with the lowercase string getValue returns.
 */
package com.tp.tracking.event

enum class SetRingType(val value: String) {
    RINGTONE("ringtone"),
    ALARM("alarm"),
    SMS("sms"),
    CONTACT("contact");

    companion object {
        fun getValue(setType: SetRingType): String {
            return setType.value
        }
    }
}
