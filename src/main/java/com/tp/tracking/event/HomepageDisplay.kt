package com.tp.tracking.event

/**
 * Reported strings differ from the constant names: S3AMAZON reports "s3" and DATABASE reports
 * "db".
 */
enum class HomepageDisplay(val value:String) {
    DEFAULT("default"),
    S3AMAZON("s3"),
    DATABASE("db"),
    OFFLINE("offline"),
    NONE("none");
    companion object {
        fun getValue(from: HomepageDisplay) = from.value
    }
}
