/*
 * Checks PrefStore's delegated properties on a small subclass backed by the "store" preferences
 * file: values written through one instance are read through another, and a stored value of the
 * wrong type falls back to the default and is removed.
 */
package app.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefStoreTest {
    private class Store(context: Context) : PrefStore(context, "store") {
        /**
         * With no key given, the property name "count" is the key, and the default read is 0, as
         * the second test shows.
         */
        var count by intPref()
        /**
         * An explicit key "user_name" with the default "none".
         */
        var name by stringPref("user_name", "none")
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesPersistUnderTheirKeys() {
        Store(context).apply { count = 3; name = "ana" }
        // A fresh instance reads from the shared preferences file, not from the first object's
        // memory.
        val read = Store(context)
        assertEquals(3, read.count)
        assertEquals("ana", read.name)
        assertEquals("ana", context.getSharedPreferences("store", Context.MODE_PRIVATE).getString("user_name", null))
    }

    @Test
    fun aValueOfAnotherTypeFallsBackToTheDefaultAndIsDropped() {
        val prefs = context.getSharedPreferences("store", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the bad string is stored before Store reads it as an
        // int; the read then returns 0 and deletes the key.
        prefs.edit().putString("count", "three").commit()
        assertEquals(0, Store(context).count)
        assertFalse(prefs.contains("count"))
    }
}
