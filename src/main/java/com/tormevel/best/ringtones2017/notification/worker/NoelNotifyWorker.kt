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
import app.metrics.MetricsLoggerHelper
import app.notify.NotifyContent
import app.notify2.NotifyHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Christmas notifications, shown on fixed December dates.
 */
class NoelNotifyWorker(
    private var context: Context,
    workerParameters: WorkerParameters
) : BaseNotifyWorker(context, workerParameters) {

    companion object {

        private val TAG_NAME = "NoelNotifyWorker"

        /**
         * Read once when the companion is initialised, so the four dates stay in that year for as
         * long as the process lives.
         */
        private var year = Calendar.getInstance().get(Calendar.YEAR)

        /**
         * Must stay in ascending order. nextNoelDateTime takes the first later date, and each
         * position is also the index into the JSON list and the tracking tag.
         */
        private val NOTIFY_DATES = listOf<LocalDate>(
            LocalDate.of(year, 12,5),
            LocalDate.of(year, 12,10),
            LocalDate.of(year, 12,17),
            LocalDate.of(year, 12,24),
        )

        fun nextNoelDateTime(): LocalDateTime? {
            val nowDateTime = LocalDateTime.now()
            val now = LocalDate.now()
            var targetDate: LocalDate? = null
            for (date in NOTIFY_DATES) {
                // The date must be strictly after today. Run on 5 December, the target is 10
                // December. After 24 December nothing matches and the result is null.
                if (now.isBefore(date)) {
                    targetDate = date
                    break
                }
            }

            return targetDate?.let {
                // Keeps the current hour and minute. The clampHour result may be null.
                val targetDateTime = targetDate.atTime(nowDateTime.hour, nowDateTime.minute)
                val validDate = NotifyHelper.clampHour(targetDateTime)
                validDate?.let {
                    TaggedLogger.instance.logDebug(
                        TAG_NAME, "ScheduleNotify NOEL target "
                                + validDate.format(
                            DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                        )
                    )
                }
                validDate
            }
        }

        fun findNoelItem(context: Context): Pair<Int, NotifyContent>? {
            val now = LocalDate.now()
            var targetDateIdx = -1
            for ((idx, date) in NOTIFY_DATES.withIndex()) {
                // Stays -1 unless today is one of the dates, and getOrNull(-1) then yields null.
                if (now.isEqual(date)) {
                    targetDateIdx = idx
                    break
                }
            }
            return try {
                val json = context
                    .resources
                    .openRawResource(R.raw.notification_noel)
                    .bufferedReader()
                    .use {
                        it.readText()
                    }
                // Entry i of the raw JSON holds the text for NOTIFY_DATES[i]. A list shorter than
                // four gives null for the missing days.
                val itemList = Gson().fromJson<List<NotifyContent>>(json, object : TypeToken<List<NotifyContent>>() {}.type)
                itemList?.getOrNull(targetDateIdx)?.let {
                    Pair(targetDateIdx, it)
                }
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
        }
    }

    override fun scheduleNext() {
        val input: Data = Data.Builder()
            .putString("activity_name", inputData.getString("activity_name"))
            .build()
        // With no later date left, nothing is enqueued and the chain ends.
        val nextDateTime = NoelNotifyWorker.nextNoelDateTime() ?: return

        val workManager = WorkManager.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(NoelNotifyWorker::class.java)
        val tags = tags
        for (tag in tags) {
            // Time tags are rewritten for the new target. For example, 10 December at 09:30
            // becomes "time#10-12-yyyy 09:30". All other tags carry over unchanged.
            if (tag.startsWith("time#")) {
                val tagName = nextDateTime.format(
                    DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")
                )
                builder.addTag(tagName)
            } else {
                builder.addTag(tag)
            }
        }

        val duration = Duration.between(LocalDateTime.now(), nextDateTime)
        val nextScheduleRequest: OneTimeWorkRequest = builder
            .setInitialDelay(duration.seconds, TimeUnit.SECONDS)
            .setInputData(input)
            .build()
        workManager.enqueue(nextScheduleRequest)
    }

    override fun createNotification(): NotificationCompat.Builder? {
        val activityClassName = inputData.getString("activity_name") ?: return null
        val (idx, content) = findNoelItem(context) ?: return null

        val title = content.title
        val message = content.content

        val trackingTag = when (idx) {
            0 -> "noel1"
            1 -> "noel2"
            2 -> "noel3"
            else -> "noel4"
        }

        val intent = Intent(this.context, Class.forName(activityClassName)).apply {
            putExtra("notify_tracking_tag", trackingTag)
            putExtra("local_notify_action", trackingTag)
        }
        // The request code comes from the hash of the current time, so each notification gets its
        // own PendingIntent.
        val code = System.currentTimeMillis()
        // From Android 12 (S) a mutability flag must be given.
        val pendingIntent = PendingIntent.getActivity(
            this.context, code.toString().hashCode(), intent,
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0
            else PendingIntent.FLAG_IMMUTABLE
        )
        val mlog = MetricsLoggerHelper.getInstance()

        // Requires MetricsLoggerHelper.instance to be non-null, since !! throws otherwise.
        mlog!!.recordNotifyReceive(trackingTag)

        return NotificationCompat.Builder(this.context, "tpnotification_channel_id")
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
    }
}
