package logging

import android.util.Log

/** The IAP module's log: debug/error lines under one tag, and caught exceptions. */
object AppLogger {
    private const val TAG = "IAP"
    private var enabled = false

    @JvmStatic
    fun init() {
        enabled = true
    }

    @JvmStatic
    fun d(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(message: String) = d(message)

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
    }
}

/** Logs an exception that was caught and handled. */
fun logCatchException(throwable: Throwable) = AppLogger.log(throwable)

/** Logs where an exception was caught and handled. */
fun logCatchException(message: String) = AppLogger.e(message)
