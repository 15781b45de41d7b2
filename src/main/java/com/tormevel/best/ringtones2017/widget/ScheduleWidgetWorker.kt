/*
 * Worker that refreshes the widget and chains its own next run. doWork returns failure and does
 * nothing else when AppSettings is not ready. Otherwise it enqueues a follow-up request from
 * WidgetHelper.createWorkRequest and then redraws the widget whose id AppSettings holds.
 * computeNextTime picks the next entry from WidgetHelper.getScheduleTimes, honours a one-day
 * tomorrow flag and saves the chosen hour as the next hour.
 */
package com.tormevel.best.ringtones2017.widget

import android.content.Context
import androidx.work.WorkManager
import app.common.CommonUtils
import app.util.TaggedLogger
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import settings.AppSettings
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

class ScheduleWidgetWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val prefs = AppSettings.getInstance()
        if (!prefs.isReady()) return Result.failure()

        val appWidgetId = prefs.getWidgetId()

        try {
            // Scheduling errors are only printed, so the redraw and success still happen, though
            // the following run may not be enqueued.
            scheduleNext(appWidgetId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TaggedLogger.logDebug(TAG_NAME, ">>>>Schedule Widget target doWork = ${
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
        // When scheduleNext enqueued a request it already redrew the widget, so this is a second
        // redraw.
        WidgetHelper.updateWidget(context, appWidgetId)
        return  Result.success()
    }

    private fun scheduleNext(appWidgetId: Int) {
        val workRequest = WidgetHelper.createWorkRequest(appWidgetId, TAG_NAME, MainActivity::class.java)
        // A null request means nothing is enqueued and no redraw happens here.
        workRequest?.let {
            WidgetHelper.updateWidget(context, AppSettings.getInstance().getWidgetId())
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(it)
        }
    }

    companion object {
        private val TAG_NAME = "ScheduleWidgetWorker"

        /**
         * Returns the first schedule entry strictly after the current time today, or the first
         * entry tomorrow if none is left. Index 0 is read, so the list must not be empty, and the
         * earliest match wins, which assumes ascending order. Example: with 08:00, 12:00 and
         * 20:00, at 13:30 the result is 20:00 today and at 21:00 it is 08:00 tomorrow.
         */
        fun computeNextTime(): LocalDateTime? {
            val now = LocalTime.now()
            val nowDate = LocalDate.now()
            val prefs = AppSettings.getInstance()

            var target: LocalDateTime? = null

            // The tomorrow flag counts only on the day it was set, compared as yyMMdd text. On
            // any later day it is cleared and the normal search runs.
            val isTomorrow = prefs.isScheduledForTomorrow()
            if (isTomorrow) {
                val cal = Calendar.getInstance()
                val today = CommonUtils.dateFormat.format(cal.time)
                if (today == prefs.getScheduledDate()) {
                    // On the flagged day the first entry tomorrow is returned whatever the current
                    // time is.
                    val item = WidgetHelper.getScheduleTimes()[0]
                    prefs.setNextHour(item.hour)
                    target = item.atDate(nowDate.plusDays(1))
                    TaggedLogger.logDebug(TAG_NAME, ">>>>Schedule Widget target 1 ${target?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
                    return target
                } else {
                    prefs.setScheduledForTomorrow(false)
                }
            }

            for (i in 0 until WidgetHelper.getScheduleTimes().size) {
                val item = WidgetHelper.getScheduleTimes()[i]
                // isBefore is strict, so an entry equal to the current time is skipped.
                if (now.isBefore(item)) {
                    prefs.setNextHour(item.hour)
                    target = item.atDate(nowDate)
                    break
                }
            }

            // No entry is left today, so the search wraps to the first entry on the next day.
            if (target == null) {
                val item = WidgetHelper.getScheduleTimes()[0]
                prefs.setNextHour(item.hour)
                target = item.atDate(nowDate.plusDays(1))
            }
            TaggedLogger.logDebug(TAG_NAME, ">>>>Schedule Widget target 2 - ${target?.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))}")
            return target
        }
    }
}
