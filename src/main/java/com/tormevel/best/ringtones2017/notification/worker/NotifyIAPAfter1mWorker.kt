package com.tormevel.best.ringtones2017.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import app.metrics.MetricsLoggerHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * Purchase IAP notify
 */
class NotifyIAPAfter1mWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {
    companion object {
        private const val TAG_NAME = "NotifyIAPAfter1mWorker"
        private const val MIN_SHOW_NOTIFY = 1

        /**
         * Same rules as next10mDateTime with a one-minute step. 14:20 gives 14:21. 14:59 gives
         * 60-60=0 with the hour raised, so 15:00. 22:30 moves to 8:00 tomorrow, and 03:10 moves to
         * 8:00 today.
         */
        fun nextIapDateTime(): LocalDateTime? {
            val nowDateTime: LocalDateTime = LocalDateTime.now()

            var outHour = nowDateTime.hour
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
                dateTime =
                    LocalDate.now().with(TemporalAdjusters.next(nowDateTime.dayOfWeek.plus(1)))
                        .atTime(8, 0)
            } else if (outHour <= 7 && outMin < 59) {
                dateTime = LocalDate.now()
                    .atTime(8, 0)
            }
            dateTime?.let {
                TaggedLogger.instance.logDebug(
                    TAG_NAME, "ScheduleNotify NotifyIAPAfter1mWorker target "
                            + dateTime.format(
                        DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                    )
                )
            }
            return dateTime
        }
    }

    /**
     * One-shot: nothing is scheduled after this notification.
     */
    override fun scheduleNext() {}

    override fun createNotification(): NotificationCompat.Builder? {
        val activityClassName = inputData.getString("activity_name") ?: return null;
        val title: String =
            context.getString(R.string.title_notify_1m_iap)
        val message =
            context.getString(R.string.des_notify_1m_iap)

        val intent = Intent(this.context, Class.forName(activityClassName)).apply {
            putExtra("notify_tracking_tag", "notify_iap_after_1m")
            // Always sets sale_off, whatever the promotion or purchase state. NotifyAfter10mWorker
            // checks both of these first.
            putExtra("local_notify_action", "sale_off")
        }
        val code = System.currentTimeMillis()
        val pendingIntent = PendingIntent.getActivity(
            this.context, code.toString().hashCode(), intent,
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) 0
            else PendingIntent.FLAG_IMMUTABLE
        )
        val mlog = MetricsLoggerHelper.getInstance()
        mlog?.recordNotifyReceive("1m")
        return NotificationCompat.Builder(
            this.context,
            "tpnotification_channel_id"
        )
            .setSmallIcon(R.drawable.logonotifi)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
    }

}
