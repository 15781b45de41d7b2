package com.tp.tracking.event

/**
 * getValue returns the reported string. S1 to S4 keep upper case while the others are lower case.
 */
enum class HomeType(val value:String) {
    NONE("none"),
    NEW("new"),
    TRENDS("trends"),
    TOP_DOWN("topdown"),
    GLOBAL("global"),
    OFFLINE("offline"),
    AMAZON("amazon"),
    S1("S1"),
    S2("S2"),
    S3("S3"),
    S4("S4");

    companion object {
        fun getValue(contentType: HomeType) = contentType.value
    }
}
