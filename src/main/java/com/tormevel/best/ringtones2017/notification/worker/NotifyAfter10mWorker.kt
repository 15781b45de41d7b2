package com.tormevel.best.ringtones2017.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import app.billing.BillingManager
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

class NotifyAfter10mWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    companion object {
        private const val TAG_NAME = "NotifyAfter10mWorker"
        private const val MIN_SHOW_NOTIFY = 10

        /**
         * The target is now plus 10 minutes, carried into the hour. 14:30 gives 14:40. 14:55 gives
         * 65-60=5 with the hour raised, so 15:05.
         */
        fun next10mDateTime(): LocalDateTime? {
            val nowDateTime: LocalDateTime = LocalDateTime.now()

            var outHour = nowDateTime.hour
            // The value here is 10..69. Subtracting 60 shows whether the hour rolls over.
            var outMin = nowDateTime.minute + MIN_SHOW_NOTIFY
            outMin -= 60
            if (outMin >= 0) {
                outHour++
            } else {
                outMin += 60
            }
            if (outMin == 60) {
                outMin = 0
            }

            // Only between 8:00 and 22:00; otherwise the notify moves to 8:00.
            var dateTime: LocalDateTime? = null

            if (8 <= outHour && outHour < 22) {
                dateTime = LocalDate.now().atTime(outHour, outMin)
            } else if (outHour >= 22) {
                // Late targets, including hour 24 from 23:55, move to 8:00 tomorrow. next() of
                // tomorrow's weekday is always tomorrow's date.
                dateTime =
                    LocalDate.now().with(TemporalAdjusters.next(nowDateTime.dayOfWeek.plus(1)))
                        .atTime(8, 0)
            } else if (outHour <= 7 && outMin < 59) {
                // An early target, e.g. 05:20 becoming 05:30, waits until 8:00 the same day.
                dateTime = LocalDate.now()
                    .atTime(8, 0)
            }
            dateTime?.let {
                TaggedLogger.instance.logDebug(
                    TAG_NAME, "ScheduleNotify NotifyAfter10mWorker target "
                            + dateTime.format(
                        DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                    )
                )
            }
            return dateTime
        }
    }

    /**
     * NotifyContent takes the content first, then the title, then the ntfMessage code sent with
     * the intent and with tracking.
     */
    private val notify10m = mutableListOf(
        NotifyContent(
            context.getString(R.string.notification_10m_content_1),
            context.getString(R.string.notification_10m_title_1),
            "A"
        ),
        NotifyContent(
            context.getString(R.string.notification_10m_content_2),
            context.getString(R.string.notification_10m_title_2),
            "B"
        ),
    )

    /**
     * One-shot: no follow-up notification is scheduled.
     */
    override fun scheduleNext() {}

    override fun createNotification(): NotificationCompat.Builder? {
        val activityClassName = inputData.getString("activity_name") ?: return null;
        val isPromotion = AppPreferencesHelper.getInstance().isInSupportCountry()
        // The sale-off text is used only while the promotion is on and lifetime is not purchased.
        val saleOff = isPromotion && !BillingManager.getInstance().isLifetimePurchased

        // Add the sale off or the regular notify content.
        if (saleOff) {
            val title: String =
                context.getString(R.string.notification_saleoff_1_title)
            val message: String =
                context.getString(R.string.notification_saleoff_1_content)
            notify10m.add(NotifyContent(message, title, "N"))
        } else {
            val title: String =
                context.getString(R.string.title_notify_10m)
            val message: String =
                context.getString(R.string.des_notify_10m)
            notify10m.add(NotifyContent(message, title, "N"))
        }

        // Picks from the two fixed entries plus the one just added, so each has a one-in-three
        // chance.
        val notifyContent = notify10m.random()

        val intent = Intent(this.context, Class.forName(activityClassName)).apply {
            putExtra("notify_tracking_tag", "notify_after_10m")
            // This depends on saleOff alone, so it is set even when the random pick is A or B.
            if (saleOff) {
                putExtra("local_notify_action", "sale_off")
            }
            putExtra("notify_ntf_message", notifyContent.ntfMessage)
        }
        val code = System.currentTimeMillis()
        val pendingIntent = PendingIntent.getActivity(
            this.context, code.toString().hashCode(), intent,
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
        )
        val mlog = MetricsLoggerHelper.getInstance()
        val notifyTag = "10m"
        mlog?.recordNotifyReceive(notifyTag)
        MainApplication.getInstance().eventTrackingManager.trackNotify(
            NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.RECEIVENTF,
            NOTIFY_TYPE.M10, notifyContent.ntfMessage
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
