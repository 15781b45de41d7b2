/*
 * Turns Kotlin delegated properties into values stored in one SharedPreferences file per subclass.
 * A subclass declares a field such as `var count by intPref()`, and each read or write goes
 * through a PrefProperty. That PrefProperty uses its PrefType to pick the matching typed getter or
 * putter. The preference file is opened lazily on first access. Every write commits synchronously,
 * which is why the ApplySharedPref lint check is suppressed on the class.
 */
package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

@SuppressLint("ApplySharedPref")
abstract class PrefStore(context: Context, private val prefsName: String?) {

    /**
     * Because the file is opened lazily, the context must still be usable at the first property
     * access. When prefsName is null, the name comes from the runtime subclass, so a subclass
     * UserPrefs stores its values in a file named "UserPrefs".
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(prefsName ?: javaClass.simpleName, Context.MODE_PRIVATE) }

    abstract class NamedPref<T>(val key: String?)

    enum class PrefType {
        String,
        Int,
        Float,
        Boolean,
        Long,
        StringSet,
    }

    /**
     * This is an inner class so it can reach the outer instance's prefs. The type argument must
     * agree with T and with the class of defaultValue, because every cast below assumes that
     * match.
     */
    inner class PrefProperty<T>(key: String?, private val defaultValue: T, private val type: PrefType) : NamedPref<T>(key) {

        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return try {
                // A null key falls back to the property name, so `var count by intPref()` is
                // stored under "count".
                val name = key ?: property.name
                when (type) {
                    PrefType.String -> prefs.getString(name, defaultValue as String?)
                    PrefType.Int -> prefs.getInt(name, defaultValue as Int)
                    PrefType.Float -> prefs.getFloat(name, defaultValue as Float)
                    PrefType.Boolean -> prefs.getBoolean(name, defaultValue as Boolean)
                    PrefType.Long -> prefs.getLong(name, defaultValue as Long)
                    PrefType.StringSet -> prefs.getStringSet(name, defaultValue as Set<String>)
                }
            } catch (e: ClassCastException) {
                // A value of another type is stored under this name: drop it and fall back to the default.
                prefs.edit().remove(key ?: property.name).commit()
                defaultValue
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Each write opens its own editor and commits on the calling thread; the boolean
            // result of the commit is discarded.
            prefs.edit()
                .apply {
                    val name = key ?: property.name

                    when (type) {
                        PrefType.String -> putString(name, value as String?).commit()
                        PrefType.Int -> putInt(name, value as Int).commit()
                        PrefType.Float -> putFloat(name, value as Float).commit()
                        PrefType.Boolean -> putBoolean(name, value as Boolean).commit()
                        PrefType.Long -> putLong(name, value as Long).commit()
                        PrefType.StringSet -> putStringSet(name, value as Set<String>).commit()
                    }
                }
        }
    }

    fun stringPref(key: String?, defaultValue: String) =
            PrefProperty(key, defaultValue, PrefType.String)

    /**
     * This is the only factory where both arguments can be left out, giving the property name as
     * the key and 0 as the default.
     */
    fun intPref(key: String? = null, defaultValue: Int = 0) =
            PrefProperty(key, defaultValue, PrefType.Int)

    fun floatPref(key: String?, defaultValue: Float) =
            PrefProperty(key, defaultValue, PrefType.Float)

    fun boolPref(key: String?, defaultValue: Boolean) =
            PrefProperty(key, defaultValue, PrefType.Boolean)

    /**
     * This is an alias that returns exactly what boolPref returns.
     */
    fun booleanPref(key: String?, defaultValue: Boolean) = boolPref(key, defaultValue)

    fun longPref(key: String?, defaultValue: Long) =
            PrefProperty(key, defaultValue, PrefType.Long)

    fun stringSetPref(key: String?, defaultValue: Set<String>) =
            PrefProperty(key, defaultValue, PrefType.StringSet)

    /**
     * This uses the same StringSet storage as stringSetPref, but T is MutableSet, so reads hand
     * back the stored set through an unchecked cast.
     */
    fun mutableStringSetPref(key: String? = null, defaultValue: MutableSet<String> = HashSet()) =
            PrefProperty(key, defaultValue, PrefType.StringSet)
}
