/*
 * Handles Firebase Cloud Messaging traffic: it stores the token and the notification title and
 * body in the shared preferences singleton, and schedules a delayed local notification through
 * WorkManager. Each received message goes to CommonUtils for its data, and reaches
 * scheduleLocalNotify only when its data payload is non-empty. scheduleLocalNotify turns a stored
 * count and the current hour into a delay, then enqueues a one-time FcmWorkerNotifyData request
 * whose tags cancelWorkByTag can match.
 */
package com.tormevel.best.ringtones2017.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.notification.worker.FcmWorkerNotifyData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FirebaseNotificationService : FirebaseMessagingService() {
    private val tag = "FirebaseNotificationService"

    override fun handleIntent(intent: Intent) {
        try {
            super.handleIntent(intent)
            // Runs only if super.handleIntent returns normally; an exception from either call is
            // logged, not rethrown.
            CommonUtils.handleFcmIntent(intent)
        } catch (ex: Exception) {
            TaggedLogger.logInfo(tag, ex.message)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        TaggedLogger.logDebug(tag, "remoteMessage")


        CommonUtils.handleDataMessage(remoteMessage.data)
        // If the message has no notification part, or its title or body is null, the app name is
        // stored instead.
        AppPreferencesHelper.getInstance().fcm_ref_notify_title = remoteMessage.notification?.title ?: getString(R.string.app_name)
        AppPreferencesHelper.getInstance().fcm_ref_notify_des = remoteMessage.notification?.body ?: getString(R.string.app_name)

        // A message without a data payload never schedules local work.
        if (remoteMessage.data.isNotEmpty()) {
            scheduleLocalNotify(applicationContext)
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        AppPreferencesHelper.getInstance().fcmToken = s
    }

    companion object {
        private val TAG = "FirebaseNotificationService"

        fun scheduleLocalNotify(context: Context?) {
            if (!AppPreferencesHelper.getInstance().showNotification) return

            val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())

            val count = AppPreferencesHelper.getInstance().loadHomePageCount
            // Despite its name, this value becomes a delay in hours through setInitialDelay below.
            var days = count + 0
            val hourOfDay = calendar[Calendar.HOUR_OF_DAY]

            // Adjust the delay in hours by the current hour of day
            when (hourOfDay) {
                in 0..7 -> days += 8 - hourOfDay
                in 8..21 -> {
                    // Between 08:00 and 21:59, the delay is pushed back only when the count is
                    // above 22.
                    if (days > 22) {
                        days += 8
                        days += 24 - hourOfDay
                    }
                }
                // Example: count 2 at 23:00 gives 2 + 8 + 1 = 11 hours, so the work fires at 10:00
                // the next day.
                22, 23 -> {
                    days += 8
                    days += 24 - hourOfDay
                }
            }

            // Set a tag for this work manager
            val tag = "addTagWorkManager"
            AppPreferencesHelper.getInstance().fcmAddNotifyTabSucess = tag;
            // Build and schedule the work request
            val notificationWork = OneTimeWorkRequest.Builder(FcmWorkerNotifyData::class.java)
                .setInitialDelay(days.toLong(), TimeUnit.HOURS)
                .addTag("local_notify")
                .addTag(tag)
                .build()

            // A null context throws NullPointerException here, after the preference write above
            // has already happened.
            val instanceWorkManager = WorkManager.getInstance(context!!)
            instanceWorkManager.beginWith(notificationWork).enqueue()

        }

        fun cancelWorkByTag(context: Context?, tag: String?) {
            val instance = WorkManager.getInstance(context!!)
            // Cancels all work carrying the tag, so passing either tag added above removes the
            // scheduled notification.
            instance.cancelAllWorkByTag(tag!!)
        }

    }
}
