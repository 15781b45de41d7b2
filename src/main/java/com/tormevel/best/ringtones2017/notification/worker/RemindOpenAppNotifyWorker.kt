/*
 * Posts the day-one and day-two reminders to open the app, and each run schedules the next one.
 * createNotification loads the notify list for the user's group and takes the entry at
 * interval_index. It adds that entry's first content, marked "N", to a pool of two fixed variants,
 * shows one of them at random and tracks which variant was received. scheduleNext re-enqueues this
 * worker with interval_index raised by one, the same intervals array and the same activity name,
 * and stops once the index passes 1. The input keys activity_name, intervals and interval_index
 * carry the state from one run to the next.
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
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.tracking.event.NOTIFY_ACTION
import com.tp.tracking.event.NOTIFY_FROM
import com.tp.tracking.event.NOTIFY_TYPE
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.min
import app.notify2.NotifyHelper
import app.util.TaggedLogger
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent
import app.prefs.AppPreferencesHelper

class RemindOpenAppNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    // Notify D1 & D2 pool
    private val notifyD1 = arrayOf(
        NotifyContent(context.getString(R.string.notify_tracking_d1_content_a), context.getString(R.string.notify_tracking_d1_title_a), "A"),
        NotifyContent(context.getString(R.string.notify_tracking_d1_content_b), context.getString(R.string.notify_tracking_d1_title_b), "B")
    ).toMutableList()

    /**
     * The pools are per-instance fields, so each run starts again from the two fixed variants
     * before the loaded one is added.
     */
    private val notifyD2 = arrayOf(
        NotifyContent(context.getString(R.string.notify_tracking_d2_content_a), context.getString(R.string.notify_tracking_d2_title_a), "A"),
        NotifyContent(context.getString(R.string.notify_tracking_d2_content_b), context.getString(R.string.notify_tracking_d2_title_b), "B")
    ).toMutableList()

    override fun createNotification(): NotificationCompat.Builder? {
        val activityName = inputData.getString("activity_name") ?: return null
        // A missing index counts as 0, the D1 reminder.
        val intervalIndex = inputData.getInt(KEY_INTERVAL_INDEX, 0)

        // Selects R.raw.notify_vi when the user is in a supported country without a lifetime
        // purchase, and R.raw.notify_en otherwise.
        val lang = if (AppPreferencesHelper.getInstance().isInSupportCountry() && !BillingManager.getInstance().isLifetimePurchased) {
            R.raw.notify_vi
        } else {
            R.raw.notify_en
        }

        // Gọi file cấu hình Notify
        val notifyList = NotifyHelper.loadNotifies(context, lang)
        // The index is capped at 4, so index 7 reads entry 4. A missing list, or one shorter than
        // the capped index, returns null and no notification is built.
        val notifyData = notifyList?.elementAtOrNull(min(intervalIndex, 4)) ?: return null
        // The !! throws NullPointerException when the entry has no content list.
        var notifyContent = notifyData.notifyContent!![0]

        val tagName: String
        val remindTag: String?

        when (intervalIndex) {
            0 -> {
                tagName = "D1"
                // Marking the loaded content "N" lets tracking and the click extra tell it apart
                // from the fixed "A" and "B" variants. Once it is added the pool holds three
                // entries, each picked with equal chance.
                notifyContent.ntfMessage = "N"
                notifyD1.add(notifyContent)
                val currentContents = notifyD1.random()
                MainApplication.getInstance().eventTrackingManager.trackNotify(NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.RECEIVENTF, NOTIFY_TYPE.D1, currentContents.ntfMessage)
                remindTag = "notify_d1"
                notifyContent = currentContents
            }
            1 -> {
                tagName = "D2"
                notifyContent.ntfMessage = "N"
                notifyD2.add(notifyContent)
                val currentContents = notifyD2.random()
                MainApplication.getInstance().eventTrackingManager.trackNotify(NOTIFY_FROM.OFFLINE, NOTIFY_ACTION.RECEIVENTF, NOTIFY_TYPE.D2, currentContents.ntfMessage)
                remindTag = "notify_d2"
                notifyContent = currentContents
            }
            else -> {
                // For any other index the loaded content is shown unchanged, nothing is sent to
                // eventTrackingManager, and the tracking extra is null.
                tagName = "unknow_$intervalIndex"
                remindTag = null
            }
        }

        // Skipped when no metrics helper instance exists.
        MetricsLoggerHelper.getInstance()?.recordNotifyReceive(tagName)

        val intent = Intent(applicationContext, Class.forName(activityName)).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("notificationIntentKey", true)
            putExtra("notify_tracking_tag", remindTag)
            putExtra("notify_ntf_message", notifyContent.ntfMessage)
            // A "#openapp" click action sets no local_notify_action extra.
            notifyData.clickAction?.let { clickAction ->
                if (!clickAction.equals("#openapp")) {
                    putExtra("local_notify_action", clickAction)
                }
            }
            // A fresh action on each build makes this Intent differ from earlier ones even though
            // the request code is always 11. Android therefore creates a new PendingIntent instead
            // of matching an older one.
            action = System.currentTimeMillis().toString()
        }

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            11,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat
            .Builder(context, "tpnotification_channel_id")
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(notifyContent.title)
            .setContentText(notifyContent.content)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
    }

    override fun scheduleNext() {
        // Without an intervals array the chain ends here.
        val overDaysArr = inputData.getLongArray(KEY_INTERVALS) ?: return
        val curIndex = inputData.getInt(KEY_INTERVAL_INDEX, 0) + 1

        // The day offset is read at the next index, capped at the last element: with intervals [1,
        // 2] and curIndex 1 the offset is 2.
        val overDays = overDaysArr[min(curIndex, overDaysArr.size - 1)]
        // Only the D1 and D2 reminders are scheduled
        if (curIndex > 1) {
            TaggedLogger.logDebug(TAG_NAME, "Stop ScheduleNotify open app target index = $curIndex")
            return
        }

        // The target is that many days from now, passed through NotifyHelper.clampHour before it
        // is used.
        val aTime = LocalDateTime.now().plusDays(overDays)
        val nextTime = NotifyHelper.clampHour(aTime)
        // Carries the same intervals and activity name forward with the raised index, which the
        // next run reads in both of its methods.
        val workData: Data = Data.Builder().putString("activity_name", inputData.getString("activity_name"))
            .putLongArray(KEY_INTERVALS, overDaysArr).putInt(KEY_INTERVAL_INDEX, curIndex).build()

        TaggedLogger.logDebug(TAG_NAME, "ScheduleNotify openapp target ${nextTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")

        // The delay is the whole number of seconds between now and the adjusted target.
        WorkManager.getInstance(context)
            .enqueue(
                OneTimeWorkRequest.Builder(RemindOpenAppNotifyWorker::class.java)
                    .setInitialDelay(Duration.between(LocalDateTime.now(), nextTime).seconds, TimeUnit.SECONDS)
                    .setInputData(workData)
                    .apply {
                        // "time#" tags are re-stamped with the new target time, other tags are copied as they are
                        tags.forEach {
                            if (it.startsWith("time#")) {
                                // The quoted 'time#' is a literal prefix, so each tag is "time#"
                                // followed by the new target's day-month-year and hour:minute.
                                val tag = nextTime.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm"))
                                addTag(tag)
                            } else {
                                addTag(it)
                            }
                        }
                    }
                    .build()
            )
    }

    companion object {
        private const val TAG_NAME = "RemindOpenAppNotifyWorker"
        /**
         * Input keys for the per-reminder day offsets and for the position reached in them.
         */
        const val KEY_INTERVALS = "intervals"
        const val KEY_INTERVAL_INDEX = "interval_index"
    }
}
