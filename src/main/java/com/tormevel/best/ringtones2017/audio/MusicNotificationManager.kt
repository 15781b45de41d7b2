package com.tormevel.best.ringtones2017.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tormevel.best.ringtones2017.R

/**
 * The player's foreground notification (id 101): the current ringtone's name with previous,
 * play/pause, next and close buttons, which PlayerService.onStartCommand handles.
 */
class MusicNotificationManager(private val service: PlayerService) {

    private var created = false
    private var onReady: (() -> Unit)? = null

    /**
     * Builds the notification and hands it to [start] (which puts the service in the foreground),
     * then runs the pending ready callback.
     */
    fun createNotification(start: (Notification) -> Unit) {
        start(buildNotification())
        created = true
        onReady?.invoke()
    }

    fun setOnReady(callback: () -> Unit) {
        onReady = callback
        if (created) callback()
    }

    /**
     * Posts the notification again with the player's present ringtone and play state; nothing is
     * posted before createNotification.
     */
    fun updateNotification() {
        if (!created) return
        NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, buildNotification())
    }

    fun hideNotification() {
        created = false
        NotificationManagerCompat.from(service).cancel(NOTIFICATION_ID)
    }

    fun release() {
        onReady = null
    }

    private fun buildNotification(): Notification {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW))
        }
        val player = RingtonePlayer.getInstance()
        val builder = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(player.getCurrentRingtone()?.name ?: "")
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(android.R.drawable.ic_media_previous, "Previous", action("PREV_GO", 1))
            .addAction(
                if (player.isPlaying()) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (player.isPlaying()) "Pause" else "Play", action("PLAY_PAUSE_GO", 2)
            )
            .addAction(android.R.drawable.ic_media_next, "Next", action("NEXT_GO", 3))
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Close", action("CLOSE_GO", 4))
        service.mediaSession?.let {
            builder.setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(it.sessionToken).setShowActionsInCompactView(0, 1, 2))
        }
        return builder.build()
    }

    private fun action(name: String, requestCode: Int): PendingIntent =
        PendingIntent.getService(
            service, requestCode, Intent(service, PlayerService::class.java).setAction(name),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    companion object {
        private const val NOTIFICATION_ID = 101
        private const val CHANNEL_ID = "ringtone_player"
    }
}
