package app.util

import timber.log.Timber as AppLogger

object TaggedLogger {

    private val tagPrefix = "R4"

    val instance get() = this

    /**
     * Debug message under the prefixed tag
     * */
    fun logDebug(tagName: String, s: String?, vararg objects: Any?) {
        // tagName "Player" logs under "[R4_Player]"; info and error calls build the same tag.
        AppLogger.tag("[" + tagPrefix + "_" + tagName + "]").d(s, *objects)
    }

    /**
     * Write Info
     * */
    fun logInfo(tagName: String, s: String?, vararg objects: Any?) {
        AppLogger.tag("[" + tagPrefix + "_" + tagName + "]").i(s, *objects)
    }

    /**
     * Error message with its throwable under the prefixed tag
     * */
    fun logException(tagName: String, e: Throwable?, s: String?, vararg objects: Any?) {
        AppLogger.tag("[" + tagPrefix + "_" + tagName + "]").e(e, s, *objects)
    }

    /**
     * Message without a tag
     * */
    fun logMessage(s: String?, vararg objects: Any?) {
        AppLogger.d(s, *objects)
    }

    /**
     * Has no effect; calling it writes and flushes nothing.
     */
    fun flush() {}
}
