/*
 * Subscription pack kinds, each with the string held in value; YEAR_OFF keeps the mixed-case
 * "yearOff".
 */
package com.tp.tracking.event

enum class PackType(val value: String) {
    NONE("none"),
    MONTH("month"),
    YEAR("year"),
    YEAR_OFF("yearOff"),
    LIFE_TIME("lifetime"),
    YEAR_TRIAL("yeartrial");

    companion object {
        fun getValue(packType: PackType): String {
            return packType.value
        }
    }
}
