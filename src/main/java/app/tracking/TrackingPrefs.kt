/*
 * Stores tracking state in the "tp_event_tracking_pref" file: an install flag, UTM fields taken
 * from the install referrer, the user's age value, and sets of ring ids already downloaded or
 * played. One shared instance is created with setInstance and then read back with getInstance.
 * Every write commits synchronously. recordDown and recordPlay return true only the first time a
 * ring id is seen, so first-time events fire once.
 */
package app.tracking

import android.content.Context
import android.content.SharedPreferences
import com.tp.tracking.event.AgeUser
import com.tp.tracking.model.TrackingRing

class TrackingPrefs(context: Context) {
    private var prefs: SharedPreferences = context.getSharedPreferences("tp_event_tracking_pref", 0)
    private fun createEditor(): SharedPreferences.Editor {
        return prefs.edit()
    }

    // Reads with -1 as the stored default; the given value is only returned when the stored type does not match.
    fun getInt(key: String, defaultValue: Int?): Int? {
        return try {
            prefs.getInt(key, -1)
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun getBool(key: String): Boolean {
        return try {
            prefs.getBoolean(key, false)
        } catch (e: ClassCastException) {
            false
        }
    }

    /**
     * The elvis operator covers a null returned by getString, so this never returns null.
     */
    fun getString(key: String, defaultValue: String): String {
        return try {
            prefs.getString(key, defaultValue) ?: defaultValue
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    /**
     * The result is copied into a new HashSet, so callers never hold the set object that
     * SharedPreferences returned.
     */
    private fun getStringSet(key: String?, set: Set<String?>?): Set<String> {
        val stringSet: Set<String> = try {
            prefs.getStringSet(key, set)
        } catch (e: ClassCastException) {
            emptySet()
        }
        return HashSet(stringSet)
    }

    /**
     * This becomes true once recordInstallReferrer has run.
     */
    val isInstallInfoRecorded: Boolean
        get() = getBool("install_info_recorded")

    /**
     * A null value removes the key. A value of any type not handled here, such as a Set, is
     * ignored, although the commit still runs. The method returns this so calls can be chained.
     */
    private fun putValue(key: String?, obj: Any?): TrackingPrefs {
        val editor: SharedPreferences.Editor = createEditor()
        if (obj == null) {
            editor.remove(key)
        } else if (obj is Boolean) {
            editor.putBoolean(key, obj)
        } else if (obj is String) {
            editor.putString(key, obj)
        } else if (obj is Float) {
            editor.putFloat(key, obj)
        } else if (obj is Int) {
            editor.putInt(key, obj)
        } else if (obj is Long) {
            editor.putLong(key, obj)
        }
        editor.commit()
        return this
    }

    /**
     * The flag is written first, then each "&" part is matched by substring. For example,
     * "utm_source=google&utm_medium=cpc" stores "google" under utm_source and "cpc" under
     * utm_medium. A part without "=" is skipped. Only the text after the first "=" and before any
     * second one is kept, and values are stored without URL decoding.
     */
    fun recordInstallReferrer(referrerUrl: String) {
        putValue("install_info_recorded", true)
        for (param in referrerUrl.split("&")) {
            if (param.contains("utm_source")) {
                val parts: List<String> = param.split("=")
                if (parts.size >= 2) {
                    TrackingLog.logInfo("utm-source: " + parts[1])
                    putValue("utm_source", parts[1])
                }
            } else if (param.contains("utm_medium")) {
                val parts: List<String> = param.split("=")
                if (parts.size >= 2) {
                    TrackingLog.logInfo("utm-medium: " + parts[1])
                    putValue("utm_medium", parts[1])
                }
            } else if (param.contains("utm_campaign")) {
                val parts: List<String> = param.split("=")
                if (parts.size >= 2) {
                    TrackingLog.logInfo("campInfo: " + parts[1])
                    putValue("utm_campaign", parts[1])
                }
            } else if (param.contains("anid")) {
                val parts: List<String> = param.split("=")
                if (parts.size >= 2) {
                    TrackingLog.logInfo("adNetworkInfo: " + parts[1])
                    putValue("anid", parts[1])
                }
            }
        }
    }

    /**
     * This reads -1 when no age has been saved. AgeUser.AGE_NONE.value is returned only when a
     * non-int value is stored under the key.
     */
    val ageUserPersonal: Int?
        get() = getInt("age_user_personal", AgeUser.AGE_NONE.value)

    fun setAgeUser(age: AgeUser) {
        createEditor().putInt("age_user_personal", age.value).commit()
    }

    /**
     * The set is re-read from storage on every access, so each use sees the latest committed set.
     */
    private val downRings: Set<String>
        get() = getStringSet("list_ring_first_down", emptySet())

    private val playRings: Set<String>
        get() = getStringSet("list_ring_first_play", emptySet())

    private fun saveDownRings(set: Set<String?>?) {
        createEditor().putStringSet("list_ring_first_down", set).commit()
    }

    private fun savePlayRings(set: Set<String?>?) {
        createEditor().putStringSet("list_ring_first_play", set).commit()
    }

    private fun isNotInDownList(ring: TrackingRing): Boolean {
        return !downRings.contains(ring.getId())
    }

    private fun isNotInPlayList(ring: TrackingRing): Boolean {
        return !playRings.contains(ring.getId())
    }

    /**
     * For example, with stored ids {"a"}, a ring with id "b" is added, giving {"a","b"}, and the
     * call returns true. A second call with "b" returns false and writes nothing. The stored set
     * is copied into a fresh HashSet before the id is added.
     */
    fun recordDown(ringtone: TrackingRing): Boolean {
        val hashSet = HashSet<String>()
        hashSet.addAll(downRings)
        val isNotInDownList: Boolean = isNotInDownList(ringtone)
        if (isNotInDownList) {
            hashSet.add(ringtone.getId()!!)
            saveDownRings(hashSet)
        }
        return isNotInDownList
    }

    /**
     * This follows the same first-time logic as recordDown, using the play set.
     */
    fun recordPlay(ringtone: TrackingRing): Boolean {
        val hashSet = HashSet<String>()
        hashSet.addAll(playRings)
        val notPlayed: Boolean = isNotInPlayList(ringtone)
        if (notPlayed) {
            hashSet.add(ringtone.getId()!!)
            savePlayRings(hashSet)
        }
        return notPlayed
    }

    companion object TrackingPrefsFactory {
        /**
         * Calling getInstance before setInstance throws, because this lateinit is still unset.
         */
        private lateinit var sInstance: TrackingPrefs

        /**
         * Each call builds a new TrackingPrefs and replaces the shared instance.
         */
        fun setInstance(context: Context): TrackingPrefs {
            sInstance = TrackingPrefs(context)
            return sInstance
        }

        fun getInstance(): TrackingPrefs = sInstance
    }

}
