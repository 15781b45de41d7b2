/*
 * Reads and writes long values in the preferences file named after the package, through a single
 * lazily built instance.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain key/value store over the app's default shared preferences, one per process.
 */
class PreferenceStore private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getLong already sees the value.
        prefs.edit().putLong(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        /**
         * The unlocked read skips the lock once the instance is built. The second check inside the
         * lock stops two threads that both saw null from each building one.
         */
        fun getInstance(context: Context): PreferenceStore =
            instance ?: synchronized(this) {
                instance ?: PreferenceStore(context.applicationContext).also { instance = it }
            }
    }
}
