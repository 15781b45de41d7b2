/*
 * Shared flow for notification workers: doWork first calls scheduleNext so a subclass can queue
 * its next run, then gets a builder from createNotification. It adds the common icon, large image,
 * big-text style, default priority and auto-cancel, and posts the notification. A null builder
 * ends the run as failure with nothing posted, though scheduleNext has already run by then.
 * Notification ids come from a counter kept in PreferenceStore.
 */
package com.tormevel.best.ringtones2017.notification.worker

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.metrics.MetricsLoggerHelper
import app.notify2.format2
import app.prefs.AppPreferencesHelper
import app.storage.PreferenceStore
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import java.util.Date

abstract class BaseNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : Worker(
    context,
    workerParameters
) {
    abstract fun createNotification(): NotificationCompat.Builder?

    override fun doWork(): Result {
        try {
            // Scheduling errors are only printed, so a failure to queue the next run still lets
            // this run post its notification.
            scheduleNext()
            TaggedLogger.instance.logDebug(
                TAG_NAME,
                "ScheduleNotify doWork " + tags + " " + Date().format2(
                    "dd-MM-yyyy HH:mm:ss"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val builder = createNotification()
            ?: return Result.failure()
        // Matches only when the worker's tag equals the class name of
        // NotifySettingRingNotification; that case also sets a preference flag and records the
        // set_noti metric.
        if (geNotifyTag() == NotifySettingRingNotification::class.java.name) {
            AppPreferencesHelper.getInstance().isReceiverSettingNotify = true
            MetricsLoggerHelper.getInstance()!!
                .recordNotifyReceive("set_noti")
        }
        // Applied after createNotification, so these settings replace any the subclass set for the
        // same fields.
        builder
            .setSmallIcon(R.drawable.ic_tone_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.bg_notify_expanded
                )
            )
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        val notificationManager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // The package name is the notification tag; with a fresh id from the counter, each post
        // appears as a separate notification.
        notificationManager.notify(
            context.packageName, notificationId, builder.build()
        )
        return Result.success()
    }

    open fun scheduleNext() {
    }

    open val notificationId: Int
        get() {
            // Each read of this property advances the stored counter: a stored 4 is saved as 5 and
            // 5 is returned, so ids start at 1.
            val notifyCount =
                PreferenceStore.getInstance(context).getLong("notify_count",
                    0L
                )
            PreferenceStore.getInstance(context).putLong("notify_count",
                notifyCount + 1
            )
            return (notifyCount + 1).toInt()
        }

    /**
     * Defaults to the runtime class name, so each subclass yields its own name unless it overrides
     * this.
     */
    open fun geNotifyTag(): String {
        return javaClass.name
    }

    companion object {
        const val KEY_ACTIVITY_NAME = "activity_name"

        const val REQUEST_CODE_DEFAULT = 11

        private const val TAG_NAME = "BaseNotifyWorker"
    }
}
