/*
 * Names where a configuration came from and gives each source the lowercase string used when
 * tracking it.
 */
package com.tp.tracking.event

enum class ConfigFrom(val value: String) {
    REMOTE("remote"),
    REMOTE_MIN("remote_min"),
    REMOTE_RETRY("remote_retry"),
    HOSTING("hosting"),
    AMAZON("amazon"),
    DEFAULT("default"),
    FILE("file"),
    FINAL("final");

    companion object {
        fun getValue(from: ConfigFrom): String {
            return from.value
        }
    }
}
