/*
 * Posts a weekly notification and chains itself to run again each Saturday. createNotification
 * reads the weekend notify data and turns a "moreapp:" or "keysearch:" objectId into the openApp
 * or search extra. It then picks one of three texts at random, records and tracks the receipt, and
 * builds an intent to the activity named in the input. scheduleNext enqueues a new run at
 * computeNextTime's defaults, 09:00 on the following Saturday, passing on only the activity name
 * and the current tags.
 */
package com.tormevel.best.ringtones2017.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import app.notify2.NotifyDataLoader
import app.util.TaggedLogger
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent

class SaturdayNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {
    
    /**
     * A per-instance pool of two fixed variants marked "C" and "D"; each run adds a generic "N"
     * entry.
     */
    private val notifySat = mutableListOf(
        NotifyContent(context.getString(R.string.notify_tracking_sat_small_gift_content), context.getString(R.string.notify_tracking_sat_small_gift_title), "C"),
        NotifyContent(context.getString(R.string.notify_tracking_sat_login_content), context.getString(R.string.notify_tracking_sat_login_title), "D")
    )

    override fun createNotification(): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        // These defaults apply when the weekend data is missing or its objectId has neither
        // prefix: the search key "newringtone" and an empty openApp.
        var keySearch = "newringtone"
        var openApp = ""

        val notify = NotifyDataLoader.getWeekendNotify(context)
        val newLabel: String = context.getString(R.string.ringtone_new_label)
        // The objectId is lowercased and the prefix is removed wherever it appears, so
        // "MoreApp:Foo" gives "foo".
        if (notify?.objectId?.lowercase()?.contains("moreapp:") == true) {
            openApp = notify.objectId.lowercase().replace("moreapp:", "")
        }
        if (notify?.objectId?.lowercase()?.contains("keysearch:") == true) {
            keySearch = notify.objectId.lowercase().replace("keysearch:", "")
        }
        // Because of the !!, this throws NullPointerException when no metrics helper instance
        // exists.
        MetricsLoggerHelper.getInstance()!!.recordNotifyReceive("saturday")

        val title: String = context.getString(R.string.title_noti_saturday)
        val content: String = context.getString(R.string.des_noti_saturday)
        notifySat.add(NotifyContent(content, title, "N"))
        // Each of the three entries has an equal chance, and the chosen entry's ntfMessage goes
        // both into the click extra and to tracking.
        val notifyContent = notifySat.random()

        val intent = Intent(context, Class.forName(activityName)).apply {
            putExtra("openApp", openApp)
            putExtra("local_notify_action", keySearch)
            putExtra("notify_tracking_tag", "notify_saturday")
            putExtra("notify_ntf_message", notifyContent.ntfMessage)
        }
        // A time-based request code keeps each week's PendingIntent separate.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toString().hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        MainApplication.getInstance().eventTrackingManager.trackNotify(NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.RECEIVENTF, NOTIFY_TYPE.WEEKLY, notifyContent.ntfMessage)

        return NotificationCompat
            .Builder(context, "tpnotification_channel_id")
            .setContentTitle(notifyContent.title)
            .setContentText(notifyContent.content)
            .setContentIntent(pendingIntent)
    }

    override fun scheduleNext() {
        // Only the activity name is carried forward; no interval state is needed here.
        val workData: Data = Data.Builder().putString("activity_name", inputData.getString("activity_name")).build()
        // The delay runs to computeNextTime with its defaults. Because includeToday is false, a
        // run on Saturday at 09:00 waits a full week.
        WorkManager.getInstance(context)
            .enqueue(
                OneTimeWorkRequest.Builder(SaturdayNotifyWorker::class.java)
                    .setInitialDelay(Duration.between(LocalDateTime.now(), SaturdayNotifyWorker.computeNextTime()).seconds, TimeUnit.SECONDS)
                    .setInputData(workData)
                    .apply { tags.forEach { addTag(it) } }
                    .build()
            )
    }

    companion object {
        private const val TAG_NAME = "SaturdayNotifyWorker"
        /**
         * Returns the next given weekday at the given time, strictly after today unless
         * includeToday is set. With includeToday on a Saturday, 08:30 or 09:00 gives today at
         * 09:00 (a zero delay in the second case) and 09:01 gives next Saturday. Without
         * includeToday the result is 1 to 7 days ahead.
         */
        fun computeNextTime(dayOfWeek: DayOfWeek = DayOfWeek.SATURDAY, hour: Int = 9, minute: Int = 0, includeToday: Boolean = false): LocalDateTime {
            val now = LocalDateTime.now()
            val nowDate = LocalDate.now()
            val isToday = now.dayOfWeek == dayOfWeek && includeToday && (now.hour < hour || (now.hour == hour && now.minute <= minute))
            val nextTime = (if (isToday) nowDate else nowDate.with(TemporalAdjusters.next(dayOfWeek))).atTime(hour, minute)

            TaggedLogger.logDebug(TAG_NAME, "ScheduleNotify Saturday target ${nextTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")

            return nextTime
        }
    }
}
