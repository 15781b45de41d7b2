/*
 * Posts one pending push-message notification whose title, text and launch extras were saved
 * earlier in AppPreferencesHelper. An empty stored title means nothing is pending, and the work
 * ends without posting. After posting, the title is cleared so a later run does not show the same
 * message again. Tapping the notification opens MainActivity in a new, cleared task, with the
 * saved values as extras.
 */
package com.tormevel.best.ringtones2017.notification.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.main.MainActivity

class FcmWorkerNotifyData(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun doWork(): Result {

        val prefHelper = AppPreferencesHelper.getInstance()
        if (prefHelper.fcm_ref_notify_title.isEmpty()) {
            return Result.success()
        }
        // A hash of the current millisecond time serves as both the PendingIntent request code and
        // the notification id, so messages posted at different times normally get separate intents
        // and do not replace one another.
        val requestCode = System.currentTimeMillis().toString().hashCode()

        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        notificationIntent.putExtra("openApp", prefHelper.fcm_ref_openApp)
        notificationIntent.putExtra("keysearch:", prefHelper.fcm_ref_search_key)
        notificationIntent.putExtra("onRequest", prefHelper.fcm_ref_on_request)
        notificationIntent.putExtra("onData", prefHelper.fcm_ref_ring_data)
        // Below Android 12 the intent is one-shot; from Android 12 on it is marked immutable,
        // since that platform requires a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, requestCode, notificationIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE
        )

        // Posted on the channel tpnotification_channel_fcm_id, separate from the channel the other
        // notification workers use.
        val notification = NotificationCompat.Builder(
            applicationContext,
            "tpnotification_channel_fcm_id"
        )
            .setSmallIcon(R.drawable.ic_tone_notification)
            .setContentTitle(prefHelper.fcm_ref_notify_title)
            .setContentText(prefHelper.fcm_ref_notify_des)
            .setStyle(NotificationCompat.BigTextStyle())
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.notify(requestCode, notification.build())
        // Cleared only after notify, so a run that throws before this point leaves the message to
        // be shown on a later run.
        prefHelper.fcm_ref_notify_title = ""
        return Result.success()
    }


}
