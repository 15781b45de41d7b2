/*
 * Sends a weekly sale-off notification, built on BaseNotifyWorker. createNotification returns
 * null, so nothing is posted, in any of four cases: CountdownFormatter says no sale can be shown,
 * a lifetime purchase exists, no activity name was given, or no offer loads. Otherwise it picks a
 * random entry from a JSON raw resource and links it to the named activity. scheduleNext queues
 * another instance of this worker for the target time from computeTargetTime, with the same
 * activity name and tags. The chain therefore continues whether or not this run posts.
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
import utils.CountdownFormatter
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit

class IAPSaleOffNotifyWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    override fun createNotification(): NotificationCompat.Builder? {
        if (!CountdownFormatter.canShowSaleOff(context) || BillingManager.getInstance().isLifetimePurchased) {
            return null
        }
        val activityName = this.inputData.getString(KEY_ACTIVITY_NAME)
            ?: return null
        val notifyContent =
            pickSaleOffer(context)
                ?: return null
        val title = notifyContent.title
        val content = notifyContent.content
        // activityName must be a fully qualified class name; an unknown name makes Class.forName
        // throw, and because doWork calls createNotification outside its try block, that exception
        // leaves doWork.
        val notificationIntent = Intent(context, Class.forName(activityName))
        // Both extras are set to sale_off for the opened activity to read.
        notificationIntent.putExtra(
            "notify_tracking_tag", "sale_off"
        )
        notificationIntent.putExtra(
            "local_notify_action",
            "sale_off"
        )
        // A hash of the current millisecond time as request code keeps this PendingIntent from
        // matching an earlier one; FLAG_UPDATE_CURRENT applies below Android 12 and FLAG_IMMUTABLE
        // from Android 12 on.
        val requestCode = System.currentTimeMillis().toString().hashCode()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The metric is recorded when the builder is returned, before the base class posts the
        // notification.
        MetricsLoggerHelper.getInstance()!!
            .recordNotifyReceive("iap")
        // Only title, text and tap intent are set here; icons, style, priority and auto-cancel
        // come from BaseNotifyWorker.doWork.
        return NotificationCompat.Builder(
            context,
            "tpnotification_channel_id"
        )
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
    }

    override fun scheduleNext() {
        // Passes the activity name on so the next run can build its intent; a missing name stays
        // missing, and that run's createNotification returns null.
        val data = Data.Builder()
            .putString(
                KEY_ACTIVITY_NAME,
                inputData.getString(KEY_ACTIVITY_NAME)
            )
            .build()
        val nextTimeNotify = computeTargetTime()
        val workManager = WorkManager.getInstance(context)
        val job = OneTimeWorkRequest.Builder(
            IAPSaleOffNotifyWorker::class.java
        )
        // Copies this run's tags; any tag starting with time# is replaced by one naming the new
        // target as time# plus day-month-year and hour:minute, so the tag shows when the next run
        // is due.
        tags.forEach {
            if (it.startsWith("time#")) {
                val timeTag = nextTimeNotify.format(
                    DateTimeFormatter.ofPattern(
                        "'time#'dd-MM-yyyy HH:mm"
                    )
                )
                job.addTag(timeTag)
            } else {
                job.addTag(it)
            }
        }
        // The delay is the whole seconds from now until the target; every branch of
        // computeTargetTime gives a time later than now, so the delay is positive.
        workManager.enqueue(
            job
                .setInitialDelay(
                    Duration.between(
                        LocalDateTime.now(),
                        nextTimeNotify
                    ).seconds, TimeUnit.SECONDS
                )
                .setInputData(data)
                .build()
        )
    }

    companion object {
        private const val TAG_NAME = "IAPSaleOffNotifyWorker"
        /**
         * scheduleNext calls this with the defaults, which always take the final else branch: the
         * next Sunday strictly after today, at the current hour and minute. For example, a
         * Wednesday at 09:15 gives the coming Sunday at 09:15, and a Sunday at 14:30 gives the
         * following Sunday at 14:30, seven days on.
         */
        fun computeTargetTime(
            selectDayOfWeek: DayOfWeek = DayOfWeek.SUNDAY,
            skipFetchFlag: Boolean = false
        ): LocalDateTime {

            val current = LocalDateTime.now()
            // The special cases apply only when today is the selected weekday and skipFetchFlag is
            // true.
            val target = if (current.dayOfWeek == selectDayOfWeek && skipFetchFlag) {
                // Before 08:00 the target is 08:00 today, so 06:40 gives 08:00 the same day.
                if (current.hour < 8) {
                    LocalDate.now().atTime(8, 0)
                } else if (current.hour >= 22) {
                    LocalDate.now().with(
                        TemporalAdjusters.next(
                            selectDayOfWeek
                        )
                    ).plusDays(1).atTime(8, 0)
                } else {
                    // Between 08:00 and 21:59 it is the same hour and minute one week later.
                    LocalDate.now().with(
                        TemporalAdjusters.next(
                            selectDayOfWeek
                        )
                    ).atTime(current.hour, current.minute)
                }
            } else {
                LocalDate.now().with(
                    TemporalAdjusters.next(
                        selectDayOfWeek
                    )
                ).atTime(current.hour, current.minute)
            }
            TaggedLogger.instance.logDebug(
                TAG_NAME,
                "ScheduleNotify SaleOff target " + target.format(
                    DateTimeFormatter.ofPattern(
                        "dd-MM-yyyy HH:mm:ss"
                    )
                )
            )
            return target
        }


        /**
         * Returns null when the raw JSON cannot be read or parsed; pickSaleOffer passes that null
         * on, so createNotification posts nothing.
         */
        private fun loadSaleOffers(context: Context): List<NotifyContent>? {
            return try {
                val inputStream = context.resources.openRawResource(
                    R.raw.notification_sale_off
                )
                val json = inputStream.bufferedReader().use { it.readText() }
                val type = object : TypeToken<List<NotifyContent>>() {}.type
                Gson().fromJson(
                    json,
                    type
                )
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
        }

        fun pickSaleOffer(context: Context): NotifyContent? {
            val gameAds =
                loadSaleOffers(context) ?: return null
            // An empty list makes random throw NoSuchElementException instead of returning null.
            return gameAds.random()
        }
    }
}
