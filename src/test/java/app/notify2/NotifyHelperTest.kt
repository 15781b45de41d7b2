/*
 * Checks NotifyHelper twice: the bundled English and Vietnamese notification texts must load and
 * be complete, and clampHour must move times outside the allowed hours.
 */
package app.notify2

import com.tormevel.best.ringtones2017.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class NotifyHelperTest {
    @Test
    fun theShippedNotificationTextsParse() {
        val context = RuntimeEnvironment.getApplication()
        for (raw in listOf(R.raw.notify_en, R.raw.notify_vi)) {
            val notifies = NotifyHelper.loadNotifies(context, raw)!!
            assertTrue(notifies.isNotEmpty())
            // Every entry needs a click action and non-empty titles; the !! throws if an entry has
            // no content list.
            assertTrue(notifies.all { n -> n.clickAction != null && n.notifyContent!!.all { !it.title.isNullOrEmpty() } })
        }
    }

    @Test
    fun aNotificationOutsideEightToTwentyTwoMovesToEightThatMorning() {
        // 23:30 becomes 08:30 on the same day, keeping the minutes, while 22:59, still inside the
        // window, comes back unchanged.
        assertEquals(LocalDateTime.of(2026, 12, 16, 8, 30), NotifyHelper.clampHour(LocalDateTime.of(2026, 12, 16, 23, 30)))
        assertEquals(LocalDateTime.of(2026, 12, 16, 22, 59), NotifyHelper.clampHour(LocalDateTime.of(2026, 12, 16, 22, 59)))
    }
}
