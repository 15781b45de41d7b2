/*
 * Schedules and cancels one-shot local notification jobs through WorkManager, one kind of job per
 * worker class. Each `create…Request` builder asks its worker class for a target time, turns it
 * into a delay in seconds from now, and attaches the caller's activity class name as
 * `activity_name` input. Jobs are grouped by tags: most carry the shared `local_notify` tag, which
 * lets one call cancel them together, plus a tag of their own. Most public entry points run on a
 * fresh IO coroutine: they look up enqueued work, cancel or keep it, call `checkJobEnqueued`, and
 * then enqueue unique work with `REPLACE`. Because these coroutines are started independently,
 * calls made back to back may finish in any order.
 */
package app.notification

import android.app.Activity
import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.await
import app.notify2.NotifyHelper
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.notification.worker.BaseNotifyWorker
import com.tormevel.best.ringtones2017.notification.worker.IAPSaleOffNotifyWorker
import com.tormevel.best.ringtones2017.notification.worker.NoelNotifyWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifyAfter10mWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifyAfter7dSetRingtoneWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifyIAPAfter1mWorker
import com.tormevel.best.ringtones2017.notification.worker.NotifySettingRingNotification
import com.tormevel.best.ringtones2017.notification.worker.RemindOpenAppNotifyWorker
import com.tormevel.best.ringtones2017.notification.worker.SaturdayNotifyWorker
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// WorkManager-based scheduler
object NotificationScheduler {
    /**
     * Serves as the tag and the unique work name for the 7-day set-ringtone reminder, so that
     * tag-based cancels and unique-name replacement both reach the same job.
     */
    private const val UNIQUE_NOTIFY_AFTER_7D = "notify_after_7d_setting_ringtone"
    private const val TAG = "NotificationScheduler"

    /**
     * Suspends until WorkManager reports that the cancel operation has finished, unlike the
     * non-awaited cancels elsewhere in this object.
     */
    private suspend fun cancelNotifyWorkers(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(UNIQUE_NOTIFY_AFTER_7D).await()
    }

    /**
     * Builds a request that uses a fixed 7-day delay rather than a computed target time, and it
     * adds no `local_notify` tag, so `cancelAllLocalNotifications` does not remove this job.
     */
    private fun bridgeCreateNotifyAfter7dRequest(
        deepLinkActivityClass: Class<out Activity>,
    ): OneTimeWorkRequest {
        return OneTimeWorkRequestBuilder<NotifyAfter7dSetRingtoneWorker>()
            .setInitialDelay(7, TimeUnit.DAYS)
            .addTag(UNIQUE_NOTIFY_AFTER_7D)
            .setInputData(Data.Builder().putString("activity_name", deepLinkActivityClass.name).build())
            .build()
    }

    /**
     * Reschedules the 7-day reminder from the current moment, so each call pushes the reminder
     * another 7 days out. When notifications are turned off in preferences, existing work is
     * cancelled and nothing new is enqueued.
     */
    suspend fun scheduleNotify7dAfterSettingRingtone(
        context: Context,
        deepLinkActivityClass: Class<out Activity>
    ) {
        if (!AppPreferencesHelper.getInstance().showNotification) {
            WorkManager.getInstance(context).cancelAllWorkByTag(UNIQUE_NOTIFY_AFTER_7D)
            return
        }

        val workManager = WorkManager.getInstance(context)

        // Looks up only jobs that are still waiting to run; a match is logged and all work under
        // the tag is cancelled.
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

        // Runs an awaited cancel so that old jobs are cancelled before the replacement is
        // enqueued, even when the query above found nothing.
        cancelNotifyWorkers(context)

        val request = bridgeCreateNotifyAfter7dRequest(deepLinkActivityClass)

        // `REPLACE` under the same unique name that `scheduleNotifications` uses, so whichever of
        // the two runs last decides which 7-day job survives.
        workManager
            .enqueueUniqueWork(
                UNIQUE_NOTIFY_AFTER_7D,
                ExistingWorkPolicy.REPLACE,
                request
            )
            .await()

        TaggedLogger.logDebug(TAG, "ScheduleNotify scheduled NotifyAfter7Day Setting ringtone ")
    }


    /**
     * Called on app open to rebuild the recurring local notifications.
     */
    @JvmStatic
    fun scheduleNotifyWhenOpenApp(
        context: Context,
        clazz: Class<out Activity>,
    ) {
        // Runs before the preference check, so when notifications are disabled every
        // `local_notify` job is still cancelled and none is scheduled again.
        cancelAllLocalNotifications(context)
        if (!AppPreferencesHelper.getInstance().showNotification) {
            return
        }
        TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduleNotifyWhenOpenApp")
        // The coroutine is fire-and-forget: the method returns to its caller before the queries
        // and scheduling below have run.
        CoroutineScope(Dispatchers.IO).launch {

            val workManager =
                WorkManager.getInstance(context)

            // WorkQuery combines several tags with OR, so this matches enqueued work that carries
            // any one of the five tags.
            val workInfos = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("local_notify", "local_notify_remind_open", "local_notify_saturday", "local_notify_sale_off", "local_notify_noel"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()

            // Each job is cancelled by id rather than by tag, and these cancel operations are not
            // awaited.
            workInfos.forEach {
                TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify running: ${it.tags}")
                workManager.cancelWorkById(it.id)
                TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify cancelled ${it.tags}")
            }

            // Each `scheduleNotify` call starts its own coroutine, so the four kinds are scheduled
            // concurrently, not one after another.
            scheduleNotify(context, clazz, RemindOpenAppNotifyWorker::class.java)

            scheduleNotify(context, clazz, SaturdayNotifyWorker::class.java)

            scheduleNotify(context, clazz, IAPSaleOffNotifyWorker::class.java)

            scheduleNotify(context, clazz, NoelNotifyWorker::class.java)
        }
    }

    /**
     * Creates the first step of the open-app reminder. The input carries the whole `days` list
     * together with a starting index of 0, and only `days[0]` is used here to set the target time.
     */
    private fun createRemindOpenAppRequest(
        clazz: Class<out Activity>,
        days: LongArray,
    ): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .putLongArray("intervals", days)
            .putInt("interval_index", 0)
            .build()

        val now = LocalDateTime.now()

        // For example, with `longArrayOf(1, 1)` the raw target is exactly one day after `now`,
        // before `clampHour` adjusts it.
        val targetTime = now.plusDays(days[0])

        val timeTarget = NotifyHelper.clampHour(targetTime)

        TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify RemindOpenApp already enqueued ${timeTarget.format(
                DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")
            )}")

        // The delay is truncated to whole seconds. The last tag is the target time, formatted as
        // the literal prefix `time#` followed by day-month-year hour:minute.
        return OneTimeWorkRequest.Builder(RemindOpenAppNotifyWorker::class.java)
            .setInitialDelay(Duration.between(now, timeTarget).seconds, TimeUnit.SECONDS)
            .addTag("local_notify_remind_open")
            .addTag("local_notify")
            .addTag(timeTarget.format(DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")))
            .setInputData(data)
            .build()
    }

    /**
     * Guards against a pile-up of jobs. It counts enqueued work that carries either `local_notify`
     * or the 7-day tag (WorkQuery ORs the tags). At 80 or more, it cancels only `local_notify`
     * work, so the 7-day reminder counts toward the total but is not itself cancelled here.
     */
    private suspend fun checkJobEnqueued(context: Context) {
        val workManager =
            WorkManager.getInstance(context)

        val info = workManager.getWorkInfos(
            WorkQuery.Builder.fromTags(
                listOf(
                    "local_notify", "notify_after_7d_setting_ringtone"
                )
            )
                .addStates(listOf(WorkInfo.State.ENQUEUED))
                .build()
        ).await()

        if (info != null && info.size >= 80) {
            workManager.cancelAllWorkByTag("local_notify")
        }
    }

    /**
     * Unlike `bridgeCreateNotifyAfter7dRequest`, this takes its target from the current day of
     * week, hour and minute through `nextSetRingtoneDateTime`, not from a fixed 7-day offset.
     */
    private fun createNotifyAfter7dRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        val timeTarget = LocalDateTime.now().let { currentTime ->
            NotifyAfter7dSetRingtoneWorker.nextSetRingtoneDateTime(
                currentTime.dayOfWeek,
                currentTime.hour,
                currentTime.minute
            )
        }

        // `LocalDateTime.now()` is read a second time here, so the delay is measured from slightly
        // after the moment the target was computed.
        return OneTimeWorkRequest.Builder(NotifyAfter7dSetRingtoneWorker::class.java)
            .setInitialDelay(
                Duration.between(
                    LocalDateTime.now(),
                    timeTarget
                ).seconds,
                TimeUnit.SECONDS
            )
            .addTag("notify_after_7d_setting_ringtone")
            .addTag(
                timeTarget.format(
                    DateTimeFormatter.ofPattern(
                        "'time#'dd-MM-yyyy HH:mm"
                    )
                )
            )
            .setInputData(data)
            .build()
    }

    /**
     * Returns null when the worker's `computeNotifyTime` gives no time; callers treat null as
     * "schedule nothing".
     */
    private fun createSettingRingRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest? {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        // The returned null leaves the input `Data` already built but unused.
        val timeTarget = NotifySettingRingNotification.computeNotifyTime() ?: return null

        return OneTimeWorkRequest.Builder(NotifySettingRingNotification::class.java)
            .setInitialDelay(
                Duration.between(
                    LocalDateTime.now(),
                    timeTarget
                ).seconds,
                TimeUnit.SECONDS
            )
            .addTag("local_notify")
            .addTag("local_notify_set_ring_notification")
            .addTag(
                timeTarget.format(
                    DateTimeFormatter.ofPattern(
                        "'time#'dd-MM-yyyy HH:mm"
                    )
                )
            )
            .setInputData(data)
            .build()
    }

    /**
     * Returns null when `nextNoelDateTime` yields no upcoming time, and `scheduleNotify` then
     * enqueues nothing for this kind.
     */
    private fun createNoelRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest? {
        val timeTarget = NoelNotifyWorker.nextNoelDateTime() ?: return null

        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        return OneTimeWorkRequest.Builder(NoelNotifyWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), timeTarget).seconds,
                TimeUnit.SECONDS
            )
            .addTag("local_notify")
            .addTag("local_notify_noel")
            .addTag(
                timeTarget.format(
                    DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")
                )
            )
            .setInputData(data)
            .build()
    }

    /**
     * Always returns a request, because `computeTargetTime` is called with `skipFetchFlag = true`
     * and its result is used without a null check.
     */
    private fun createIapSaleOffRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        val timeTarget = IAPSaleOffNotifyWorker.computeTargetTime(skipFetchFlag = true)

        return OneTimeWorkRequest.Builder(IAPSaleOffNotifyWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), timeTarget).seconds,
                TimeUnit.SECONDS
            )
            .addTag("local_notify")
            .addTag("local_notify_sale_off")
            .addTag(
                timeTarget.format(
                    DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")
                )
            )
            .setInputData(data)
            .build()
    }

    /**
     * Passes `includeToday = true` so that the current day can be chosen as the target when the
     * worker's calculation allows it.
     */
    private fun createSaturdayRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        val timeTarget = SaturdayNotifyWorker.computeNextTime(
            includeToday = true
        )

        return OneTimeWorkRequest.Builder(SaturdayNotifyWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), timeTarget).seconds,
                TimeUnit.SECONDS
            )
            .addTag(
                timeTarget.format(
                    DateTimeFormatter.ofPattern("'time#'dd-MM-yyyy HH:mm")
                )
            )
            .setInputData(data)
            .addTag("local_notify")
            .addTag("local_notify_saturday")
            .build()
    }

    /**
     * Carries no time tag, unlike the other builders. It returns null when `next10mDateTime` gives
     * no time.
     */
    private fun createNotifyAfter10mRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest? {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        val timeTarget = NotifyAfter10mWorker.next10mDateTime() ?: return null

        return OneTimeWorkRequest.Builder(NotifyAfter10mWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), timeTarget).seconds,
                TimeUnit.SECONDS
            )
            .addTag("local_notify")
            .addTag("notify_after_10m")
            .setInputData(data)
            .build()
    }

    /**
     * Mirrors the 10-minute builder: it has only the shared and specific tags, and it returns null
     * when `nextIapDateTime` gives no time.
     */
    private fun createNotifyIap1mRequest(
        clazz: Class<out Activity>
    ): OneTimeWorkRequest? {
        val data = Data.Builder()
            .putString("activity_name", clazz.name)
            .build()

        val timeTarget = NotifyIAPAfter1mWorker.nextIapDateTime() ?: return null

        return OneTimeWorkRequest.Builder(NotifyIAPAfter1mWorker::class.java)
            .setInitialDelay(
                Duration.between(LocalDateTime.now(), timeTarget).seconds,
                TimeUnit.SECONDS
            )
            .addTag("local_notify")
            .addTag("notify_iap_after_1m")
            .setInputData(data)
            .build()
    }

    /**
     * Cancels by the specific tag alone, so other `local_notify` work stays untouched. The cancel
     * is not awaited.
     */
    fun cancelSettingRingNotification(context: Context) {
        TaggedLogger.instance.logDebug("NotificationScheduler","cancel all ScheduleNotify setting notification already enqueued")
        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify_set_ring_notification")
    }

    /**
     * Timing depends on the hour of day. Between 08:00 and 22:59 any existing set-ring job is
     * cancelled and a new one is created. Outside that range an existing job is kept and the
     * method returns early.
     */
    @JvmStatic
    fun scheduleNotifySettingRingNotification(
        context: Context,
        clazz: Class<out Activity>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val now = LocalDateTime.now()

            val workManager = WorkManager.getInstance(context)

            // `FAILED` jobs are included, so a failed job also counts as "existing" during the
            // night-time check and blocks a new one.
            val notifySettingRingNotification = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("local_notify_set_ring_notification"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.FAILED))
                    .build()
            ).await()

            // `8..22` is inclusive, so hour 22 (up to 22:59) still takes the cancel-and-reschedule
            // branch, while hour 23 and hours 0–7 do not.
            if (now.hour in 8..22) {
                notifySettingRingNotification.forEach {
                    if (it.tags.contains("local_notify_set_ring_notification")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "cancel ScheduleNotify NotifySettingRingNotification already enqueued ${it.tags}"
                        )
                        WorkManager.getInstance(context)
                            .cancelAllWorkByTag("local_notify_set_ring_notification")
                    }
                }
            } else {
                // Any matching job ends the whole coroutine through `return@launch`, leaving the
                // existing schedule as it was.
                notifySettingRingNotification.forEach {
                    if (it.tags.contains("local_notify_set_ring_notification")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "ScheduleNotify NotifySettingRingNotification exist already enqueued ${it.tags}"
                        )
                        return@launch
                    }
                }
            }

            // Runs before the new job is built, so a mass cancel of `local_notify` work can happen
            // just before this job is enqueued.
            checkJobEnqueued(context)

            // When no notify time is available, nothing is enqueued, even though existing jobs may
            // already have been cancelled above.
            val request = createSettingRingRequest(clazz) ?: return@launch

            // Unlike the 7-day method, this awaits `.result`, which completes once WorkManager has
            // accepted the enqueue operation.
            workManager.enqueueUniqueWork(
                "local_notify_set_ring_notification",
                ExistingWorkPolicy.REPLACE,
                request
            ).result.await()

            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduled notify SettingRing Notification")
        }
    }

    /**
     * Cancels the pending 10-minute reminder when one is queued; it schedules nothing in its
     * place.
     */
    @JvmStatic
    fun cancelNotify10mAfterUsingApp(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {

            val workManager = WorkManager.getInstance(context)

            // Every result already carries the queried tag, so the `contains` check below always
            // passes and the cancel runs once per result.
            val notifyAfter10mWorks = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("notify_after_10m"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            if (notifyAfter10mWorks.size > 0) {
                notifyAfter10mWorks.forEach {
                    if (it.tags.contains("notify_after_10m")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "cancel ScheduleNotify NotifyAfter10m already enqueued ${it.tags}"
                        )
                        WorkManager.getInstance(context)
                            .cancelAllWorkByTag("notify_after_10m")
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending 1-minute purchase reminder and, when one was queued, also clears the
     * `isShowIapAfter1m` preference.
     */
    @JvmStatic
    fun cancelNotifyIAP1mAfterUsingApp(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {

            val workManager = WorkManager.getInstance(context)

            val notifyIapAfter1mWorks = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("notify_iap_after_1m"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            if (notifyIapAfter1mWorks.size > 0) {
                notifyIapAfter1mWorks.forEach {
                    if (it.tags.contains("notify_iap_after_1m")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "cancel ScheduleNotify Notify IAP After 1m already enqueued ${it.tags}"
                        )
                        // The flag is cleared only when at least one enqueued job was found; if
                        // nothing is queued, the preference keeps its current value.
                        if (AppPreferencesHelper.getInstance()
                                .isShowIapAfter1m
                        ) {
                            AppPreferencesHelper.getInstance()
                                .isShowIapAfter1m = false
                        }
                        WorkManager.getInstance(context)
                            .cancelAllWorkByTag("notify_iap_after_1m")
                    }
                }
            }
        }
    }

    /**
     * Cancels only open-app reminder work and leaves other `local_notify` jobs in place.
     */
    @JvmStatic
    fun cancelNotifyWhenOpenApp(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val workManager =
                WorkManager.getInstance(context)
            // The query ORs the two tags, so it also returns unrelated `local_notify` jobs; the
            // tag check below filters out those jobs.
            val notifyRemiOpenAppWorks = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("local_notify", "local_notify_remind_open"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            if (notifyRemiOpenAppWorks.size > 0) {
                notifyRemiOpenAppWorks.forEach {
                    if (it.tags.contains("local_notify_remind_open")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler","cancel ScheduleNotify RemiOpenApp already enqueued ${it.tags}")
                        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify_remind_open")
                    }
                }
            }
        }
    }

    /**
     * Covers every job built with the shared `local_notify` tag, which excludes the 7-day
     * reminders. The cancel is not awaited.
     */
    @JvmStatic
    fun cancelAllLocalNotifications(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("local_notify")
    }

    /**
     * Generic entry point for the four open-app kinds. WorkManager tags each request with its
     * worker's class name, and that tag together with the matching unique work name identifies the
     * job.
     */
    @JvmStatic
    fun <T : BaseNotifyWorker> scheduleNotify(
        context: Context,
        clazz: Class<out Activity>,
        workerClazz: Class<T>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduling $workerClazz")
            val workManager = WorkManager.getInstance(context)
            // Chooses the builder by worker class. The open-app reminder is always rebuilt, while
            // Saturday, sale-off and Noel stop early when a job of that class is still enqueued.
            // Any other class produces null.
            val request = when (workerClazz) {
                // Uses `[1, 1]`, so the first reminder is targeted one day out.
                RemindOpenAppNotifyWorker::class.java -> {
                    createRemindOpenAppRequest(clazz, longArrayOf(1, 1))
                }

                SaturdayNotifyWorker::class.java -> {
                    // Queries by the worker class name, a tag WorkManager adds to every request,
                    // so any enqueued job of this class counts even without a custom tag.
                    val currentFridayWorks = workManager.getWorkInfos(
                        WorkQuery.Builder.fromTags(listOf(workerClazz.name))
                            .addStates(listOf(WorkInfo.State.ENQUEUED))
                            .build()
                    ).await()
                    currentFridayWorks.forEach {
                        if (it.tags.contains(workerClazz.name)) {
                            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify Saturday already enqueued ${it.tags}")
                            return@launch
                        }
                    }
                    createSaturdayRequest(clazz)
                }

                IAPSaleOffNotifyWorker::class.java -> {
                    val currentSaleOffWorks = workManager.getWorkInfos(
                        WorkQuery.Builder.fromTags(listOf(workerClazz.name))
                            .addStates(listOf(WorkInfo.State.ENQUEUED))
                            .build()
                    ).await()
                    currentSaleOffWorks.forEach {
                        if (it.tags.contains(workerClazz.name)) {
                            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify SaleOff already enqueued ${it.tags}")
                            return@launch
                        }
                    }
                    createIapSaleOffRequest(clazz)
                }

                NoelNotifyWorker::class.java -> {
                    val currentNoelWorks = workManager.getWorkInfos(
                        WorkQuery.Builder.fromTags(listOf(workerClazz.name))
                            .addStates(listOf(WorkInfo.State.ENQUEUED))
                            .build()
                    ).await()
                    currentNoelWorks.forEach {
                        if (it.tags.contains(workerClazz.name)) {
                            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify NOEL already enqueued ${it.tags}")
                            return@launch
                        }
                    }
                    createNoelRequest(clazz)
                }

                else -> null
            }

            checkJobEnqueued(context)

            // Cancels jobs of this worker class that `REPLACE` would not reach because they were
            // enqueued without this unique name.
            workManager.cancelAllWorkByTag(workerClazz.name)

            // A null request (an unsupported class, or Noel with no upcoming date) exits here,
            // after the cancel above has already run.
            workManager.enqueueUniqueWork(
                workerClazz.name,
                ExistingWorkPolicy.REPLACE,
                request ?: return@launch
            ).result.await()
            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduled $workerClazz")
        }
    }

    /**
     * Handles the 10-minute reminder. Any pending one is always cancelled first, and
     * `needReSchedule` decides whether a fresh one is enqueued afterwards.
     */
    @JvmStatic
    fun scheduleNotify10mAfterUsingApp(
        context: Context,
        clazz: Class<out Activity>,
        needReSchedule: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // When notifications are disabled, the pending reminder is dropped and nothing is
            // queried or scheduled.
            if (!AppPreferencesHelper.getInstance().showNotification) {

                WorkManager.getInstance(context).cancelAllWorkByTag("notify_after_10m")
                return@launch
            }
            val workManager = WorkManager.getInstance(context)

            val notifyAfter10mWorks = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("notify_after_10m"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            if (notifyAfter10mWorks.size > 0) {
                notifyAfter10mWorks.forEach {
                    if (it.tags.contains("notify_after_10m")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "cancel ScheduleNotify NotifyAfter10m already enqueued ${it.tags}"
                        )
                        WorkManager.getInstance(context)
                            .cancelAllWorkByTag("notify_after_10m")
                    }
                }
            }

            // With `false`, the method behaves like `cancelNotify10mAfterUsingApp`, apart from the
            // preference check above.
            if (!needReSchedule) {
                return@launch
            }

            checkJobEnqueued(context)

            // When `next10mDateTime` gives no time, no reminder is enqueued, and the cancel above
            // still stands.
            val request = createNotifyAfter10mRequest(clazz) ?: return@launch

            workManager.enqueueUniqueWork(
                "notify_after_10m",
                ExistingWorkPolicy.REPLACE,
                request
            ).result.await()

            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduled NotifyAfter10mWorker")
        }
    }

    /**
     * Handles the 1-minute purchase reminder. Unlike `cancelNotifyIAP1mAfterUsingApp`, it leaves
     * the `isShowIapAfter1m` preference untouched when it cancels a pending job.
     */
    @JvmStatic
    fun scheduleNotifyIAP1mAfterUsingApp(context: Context, clazz: Class<out Activity>) {
        CoroutineScope(Dispatchers.IO).launch {
            // When notifications are disabled, the job is cancelled and nothing new is scheduled.
            if (!AppPreferencesHelper.getInstance().showNotification) {
                WorkManager.getInstance(context).cancelAllWorkByTag("notify_iap_after_1m")
                return@launch
            }
            val workManager = WorkManager.getInstance(context)

            val notifyIapAfter1mWorks = workManager.getWorkInfos(
                WorkQuery.Builder.fromTags(listOf("notify_iap_after_1m"))
                    .addStates(listOf(WorkInfo.State.ENQUEUED))
                    .build()
            ).await()
            if (notifyIapAfter1mWorks.size > 0) {
                notifyIapAfter1mWorks.forEach {
                    if (it.tags.contains("notify_iap_after_1m")) {
                        TaggedLogger.instance.logDebug("NotificationScheduler",
                            "cancel ScheduleNotify  Notify IAP After 1m already enqueued ${it.tags}"
                        )
                        WorkManager.getInstance(context)
                            .cancelAllWorkByTag("notify_iap_after_1m")
                    }
                }
            }

            checkJobEnqueued(context)

            val request = createNotifyIap1mRequest(clazz) ?: return@launch

            workManager.enqueueUniqueWork(
                "notify_iap_after_1m",
                ExistingWorkPolicy.REPLACE,
                request
            ).result.await()

            TaggedLogger.instance.logDebug("NotificationScheduler","ScheduleNotify scheduled Notify IAP After 1m Worker")
        }
    }

    /**
     * Enqueues the 7-day reminder without checking the notification preference, unlike
     * `scheduleNotify7dAfterSettingRingtone`.
     */
    fun scheduleNotifications(
        context: Context,
        clazz: Class<out Activity>,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Schedules the reminder shown 7 days after setting a ringtone
            val workManager = WorkManager.getInstance(context)

            // The 7-day job carries no `local_notify` tag, so any mass cancel triggered here
            // cannot remove it.
            checkJobEnqueued(context)

            // This shares its unique name with `scheduleNotify7dAfterSettingRingtone`, so each
            // call replaces whichever 7-day job is pending. The replacement fires at the computed
            // target time instead of a fixed 7-day delay.
            workManager.enqueueUniqueWork(
                "notify_after_7d_setting_ringtone",
                ExistingWorkPolicy.REPLACE,
                createNotifyAfter7dRequest(clazz)
            ).result.await()
        }
    }
}
