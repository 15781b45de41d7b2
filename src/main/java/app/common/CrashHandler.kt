package app.common

import app.util.TaggedLogger

/**
 * Default uncaught-exception handler installed by BaseActivity: logs the crash, then hands it to
 * the handler that was installed before, so the process still ends as it would have.
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        TaggedLogger.logException("CrashHandler", throwable, "uncaught exception on ${thread.name}")
        previous.uncaughtException(thread, throwable)
    }
}
