/*
 * Names where a search started, each paired with the lowercase string getValue returns.
 */
package com.tp.tracking.event

enum class SearchFrom(val value: String) {
    KEYWORD("keyword"),
    SEARCH_TREND("search_trend"),
    SUGGESTION("suggestion");

    companion object {
        fun getValue(from: SearchFrom): String {
            return from.value
        }
    }
}
