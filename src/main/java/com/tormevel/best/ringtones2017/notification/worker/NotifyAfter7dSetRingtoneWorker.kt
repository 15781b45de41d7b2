package com.tormevel.best.ringtones2017.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * Local notify after setting a ringtone - tracking tag: notify_after_7d_setting_ringtone
 */
class NotifyAfter7dSetRingtoneWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    companion object {
        private val TAG_NAME = "NotifyAfter7dSetWorker"

        /**
         * TemporalAdjusters.next is strictly after today, so asking for today's weekday lands
         * seven days ahead. Unlike the other schedulers, this never returns null.
         */
        fun nextSetRingtoneDateTime(dayOfWeek: DayOfWeek, hour: Int, min: Int): LocalDateTime {
            var targetDateTime: LocalDateTime
            if (8 <= hour && hour < 22) {
                targetDateTime = LocalDate.now()
                    .with(TemporalAdjusters.next(dayOfWeek))
                    .atTime(hour, min)
            } else if (hour >= 22 && min > 0) {
                // A late time moves to 8:00 on the day after the chosen weekday. For example,
                // Friday with 22:30 becomes Saturday at 08:00.
                targetDateTime = LocalDate.now()
                    .with(TemporalAdjusters.next(dayOfWeek))
                    .atTime(8, 0)
                    .plusDays(1)
            } else if (hour <= 7 && min < 59) {
                // An early time keeps the chosen weekday but waits until 8:00.
                targetDateTime = LocalDate.now()
                    .with(TemporalAdjusters.next(dayOfWeek))
                    .atTime(8, 0)
            } else {
                targetDateTime = LocalDate.now()
                    .with(TemporalAdjusters.next(dayOfWeek))
                    .atTime(hour, min)
            }
            TaggedLogger.instance.logDebug(
                TAG_NAME, "ScheduleNotify after 7day setting ringtones success target "
                        + targetDateTime.format(
                    DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                )
            )
            return targetDateTime
        }
    }

    /**
     * Argument order is content, title, then the ntfMessage code.
     */
    private val notifySetting = mutableListOf(
        NotifyContent(
            context.getString(R.string.notification_7d_setting_content_1),
            context.getString(R.string.notification_7d_setting_title_1),
            "A"
        ),
        NotifyContent(
            context.getString(R.string.notification_7d_setting_content_2),
            context.getString(R.string.notification_7d_setting_title_2),
            "D"
        )
    )

    override fun createNotification(): NotificationCompat.Builder? {
        val activityClassName = inputData.getString("activity_name") ?: return null;
        val title: String =
            context.getString(R.string.title_notify_7d_after_setting_ringtone)
        val message: String =
            context.getString(R.string.des_notify_7d_after_setting_ringtone)
        // Adds a third entry to the two above, so random() gives each a one-in-three chance.
        notifySetting.add(NotifyContent(message, title, "N"))

        val notifyContent = notifySetting.random()

        val intent = Intent(this.context, Class.forName(activityClassName)).apply {
            putExtra("notify_tracking_tag", "notify_after_7d_setting_ringtone")
            // The ntfMessage A, D or N tells which text was shown.
            putExtra("notify_ntf_message", notifyContent.ntfMessage)
        }
        val code = System.currentTimeMillis()
        val pendingIntent = PendingIntent.getActivity(
            this.context, code.toString().hashCode(), intent,
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) 0
            else PendingIntent.FLAG_IMMUTABLE
        )
        val mlog = MetricsLoggerHelper.getInstance()

        val notifyTag = "setting"
        mlog?.recordNotifyReceive(notifyTag)
        MainApplication.getInstance().eventTrackingManager.trackNotify(
            NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.RECEIVENTF,
            NOTIFY_TYPE.SET, notifyContent.ntfMessage
        )
        return NotificationCompat.Builder(
            this.context,
            "tpnotification_channel_id"
        )
            .setSmallIcon(R.drawable.logonotifi)
            .setContentTitle(notifyContent.title)
            .setContentText(notifyContent.content)
            .setContentIntent(pendingIntent)
    }
}
