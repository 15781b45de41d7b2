/*
 * Maps event categories to their capitalised tracked names, with Other sending "Other".
 */
package com.tp.tracking.event

enum class EventType(val value: String) {
    ADS("Ads"),
    CONTENT("Content"),
    KEYWORD("Keyword"),
    Other("Other");

    companion object {
        fun getValue(eventType: EventType): String {
            return eventType.value
        }
    }
}
