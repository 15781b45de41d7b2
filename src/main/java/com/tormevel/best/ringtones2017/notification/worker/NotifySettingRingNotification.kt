/*
 * Builds a one-off notification that opens the activity named by the "activity_name" input. When
 * the user is in a supported country without a lifetime purchase it shows the sale texts with a
 * "sale_off" action; otherwise it shows the ringtone-setting texts with a "#notificationsounds"
 * action. createNotification and geNotifyTag override hooks of BaseNotifyWorker, and scheduleNext
 * is empty, so a run enqueues no follow-up. computeNotifyTime gives callers the time at which to
 * schedule this worker.
 */
package com.tormevel.best.ringtones2017.notification.worker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkerParameters
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import app.util.TaggedLogger
import app.prefs.AppPreferencesHelper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotifySettingRingNotification(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    /**
     * The fully qualified class name, so each worker class gets its own tag.
     */
    override fun geNotifyTag(): String {
        return javaClass.name
    }

    override fun createNotification(): NotificationCompat.Builder?{
        // Without an activity name no builder is returned.
        val activityName = inputData.getString("activity_name") ?: return null
        val isSale = (AppPreferencesHelper.getInstance().isInSupportCountry() && !BillingManager.getInstance().isLifetimePurchased)
        val title = context.getString(if (isSale) R.string.notify_title_t5 else R.string.mgs_title_setting_noti)
        val message = context.getString(if (isSale) R.string.notify_message_t5 else R.string.mgs_content_setting_noti)

        // Class.forName throws ClassNotFoundException if the stored value is not a full class name
        // that resolves.
        val intent = Intent(context, Class.forName(activityName)).apply {
            putExtra("local_notify_action", if (isSale) "sale_off" else "#notificationsounds")
            putExtra("notify_tracking_tag", "notify_setting_noti")
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // A request code taken from the current time keeps this PendingIntent apart from earlier
        // ones. FLAG_IMMUTABLE is passed on Android 12 and above, where a mutability flag is
        // required.
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toString().hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )

        return NotificationCompat.Builder(context, "tpnotification_channel_id")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
    }

    override fun scheduleNext() {
    }

    companion object {
        private const val TAG_NAME = "NotifySettingNotify"

        // One hour from now, moved to 10:00 when that falls between 22:00 and 08:00
        fun computeNotifyTime(): LocalDateTime {
            // Example: at 21:30 the shifted time is 22:30, hour 22, so the target becomes 10:00:00
            // the next day; at 23:10 it is 00:10, already the next day, so the target is 10:00:00
            // on that day.
            var now = LocalDateTime.now().plusHours(1)
            val h = now.hour
            if (h in 22..23) {
                val nextDay = now.plusDays(1)
                now = nextDay.withHour(10).withMinute(0).withSecond(0)
            } else if (h in 0..7) {
                now = now.withHour(10).withMinute(0).withSecond(0)
            }
            now?.let {
                val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                TaggedLogger.logDebug(TAG_NAME, "ScheduleNotify Setting ring notify target ${it.format(formatter)}")
            }
            return now
        }
    }
}
