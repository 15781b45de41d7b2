/*
 * Gives a companion with info, error, plain and tagged debug calls, which callers reach through
 * the class name, as in TrackingLog.logInfo(...).
 */
package app.tracking

class TrackingLog {
    // All logging calls are no-ops.
    companion object LogSink {
        fun logInfo(msg: String) {
        }

        fun logError(msg: String, error: Throwable) {
        }

        fun log(msg: String) {
        }

        fun d(tag: String?, msg: String) {
        }
    }
}
