package app.notification

import android.app.Activity
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import java.util.concurrent.TimeUnit

// WorkManager-based scheduler
object NotificationScheduler {
    /**
     * The same string is used as the tag and as the unique work name, so cancelling by tag and
     * replacing by name both act on this one reminder.
     */
    private const val UNIQUE_NOTIFY_AFTER_7D = "notify_after_7d_setting_ringtone"
    private const val TAG = "NotificationScheduler"

    private suspend fun cancelNotifyWorkers(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(UNIQUE_NOTIFY_AFTER_7D).await()
    }

    private fun bridgeCreateNotifyAfter7dRequest(
        deepLinkActivityClass: Class<out Activity>,
    ): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<NotifyAfter7DayWorker>()
            .setInitialDelay(7, TimeUnit.DAYS)
            .addTag(UNIQUE_NOTIFY_AFTER_7D)
            .build()
    }

    suspend fun scheduleNotify7dAfterSettingRingtone(
        context: Context,
        deepLinkActivityClass: Class<out Activity>
    ) {
        // When this preference is off, pending reminders are cancelled and nothing new is
        // scheduled.
        if (!AppPreferencesHelper.getInstance().currentUpdateTimeWidget) {
            WorkManager.getInstance(context).cancelAllWorkByTag(UNIQUE_NOTIFY_AFTER_7D)
            return
        }

        val workManager = WorkManager.getInstance(context)

        workManager
            .getWorkInfos(
                WorkQuery.Builder.fromTags(listOf(UNIQUE_NOTIFY_AFTER_7D))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            .forEach { workInfo ->
                TaggedLogger.logDebug(
                    TAG,
                    "cancel ScheduleNotify NotifyAfter7Day Setting ringtone already enqueued ${workInfo.tags}"
                )
                WorkManager.getInstance(context).cancelAllWorkByTag(UNIQUE_NOTIFY_AFTER_7D)
            }

        // This cancel is awaited, so older tagged work is cancelled before the new request is
        // enqueued.
        cancelNotifyWorkers(context)

        val request = bridgeCreateNotifyAfter7dRequest(deepLinkActivityClass)

        // REPLACE under the unique name keeps at most one pending reminder, and each call restarts
        // the 7-day delay.
        workManager
            .enqueueUniqueWork(
                UNIQUE_NOTIFY_AFTER_7D,
                ExistingWorkPolicy.REPLACE,
                request
            )
            .await()

        TaggedLogger.logDebug(TAG, "ScheduleNotify scheduled NotifyAfter7Day Setting ringtone ")
    }
}
