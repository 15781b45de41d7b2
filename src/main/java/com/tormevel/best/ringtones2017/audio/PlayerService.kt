/*
 * Runs ringtone playback as a bound and started service that routes controls to the shared
 * RingtonePlayer. Binding attaches the service to the player and returns a LocalBinder for direct
 * in-process access. Start intents with the CLOSE_GO, PREV_GO, PLAY_PAUSE_GO or NEXT_GO actions,
 * and media session callbacks, become skip, play/pause or release calls. Headset and media key
 * intents go through handleMediaKeyEvent, which treats a second play/pause press within 400 ms as
 * skip-next. onDestroy tears down the media session, releases the player and drops the wake lock.
 */
package com.tormevel.best.ringtones2017.audio

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.util.TaggedLogger

class PlayerService : Service() {

    @SuppressLint("InvalidWakeLockTag")
    private var wakeLock: PowerManager.WakeLock? = null
    lateinit var musicNotificationManager: MusicNotificationManager
    /**
     * Result of the last play/pause press: 2 for a quick second press, 0 otherwise.
     */
    private var pressState: Int = 0
    /**
     * Time of the last handled play/pause key, compared with the next one against the 400 ms
     * window.
     */
    private var lastKeyTime: Long = 0L
    /**
     * Set in onStartCommand and cleared in onDestroy; binding alone leaves it false.
     */
    var serviceStarted: Boolean = false
        private set
    /**
     * Null until initMediaSession runs, and null again after onDestroy.
     */
    var mediaSession: MediaSessionCompat? = null
        private set

    private val binder = LocalBinder()
    private val mediaCallback = object : MediaSessionCompat.Callback() {
        override fun onSkipToPrevious() {
            TaggedLogger.logDebug("PlayerService", "onSkipToPrevious")
            getPlaybackController().skipTrack(false)
        }

        override fun onStop() {
            TaggedLogger.logDebug("PlayerService", "onStop")
            getPlaybackController().releaseForeground(true, false)
        }

        // onPause and onPlay both call the same toggle, so each flips the current state rather
        // than forcing one.
        override fun onPause() {
            TaggedLogger.logDebug("PlayerService", "onPause")
            getPlaybackController().playPause()
        }

        override fun onPlay() {
            TaggedLogger.logDebug("PlayerService", "onPlay")
            getPlaybackController().playPause()
        }

        override fun onSkipToNext() {
            TaggedLogger.logDebug("PlayerService", "onSkipToNext")
            getPlaybackController().skipTrack(true)
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            return handleMediaKeyEvent(mediaButtonEvent)
        }
    }

    private fun initNotificationManager() {
        // Created at most once per service instance, even when onBind runs more than once.
        if (!this::musicNotificationManager.isInitialized) {
            musicNotificationManager = MusicNotificationManager(this)
        }
    }

    fun initMediaSession() {
        val buttonReceiverIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        val myEventReceiver = ComponentName(applicationContext, HeadsetReceiver::class.java)
        val flagMutable = PendingIntent.FLAG_IMMUTABLE
        val mediaButtonIntent = PendingIntent.getBroadcast(applicationContext, 0, buttonReceiverIntent, flagMutable)

        mediaSession = MediaSessionCompat(this, this.packageName, myEventReceiver, mediaButtonIntent)

        mediaSession?.apply {
            // The session is activated and given mediaCallback, so its transport controls reach
            // the player through the callbacks above.
            isActive = true
            setCallback(mediaCallback)
            setMediaButtonReceiver(mediaButtonIntent)
        }
    }

    private fun getPlaybackController(): RingtonePlayer {
        return RingtonePlayer.getInstance()
    }

    override fun onBind(intent: Intent): IBinder? {
        initNotificationManager()
        // Registers this service with the player singleton on every bind.
        synchronized(Unit) {
            getPlaybackController().attachService(this@PlayerService)
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Creates the wake lock once; with reference counting off, a single release frees it
        // however many acquires came before.
        if (wakeLock == null) {
            val powerManager = ContextCompat.getSystemService(this, PowerManager::class.java)
            wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlayerService::class.java.name)?.apply {
                setReferenceCounted(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mediaSession?.run {
            // Teardown runs only while the session is still active, and the field is cleared
            // either way so later code sees no session.
            if (isActive) {
                isActive = false
                setCallback(null)
                setMediaButtonReceiver(null)
                release()
            }
        }
        mediaSession = null

        // The player and the wake lock are released after the session is torn down.
        getPlaybackController().releasePlayer(true)
        releaseWakeLock()
        serviceStarted = false
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceStarted = true
        intent?.let {
            try {
                val action = it.action
                if (action != null) {
                    val playerController = getPlaybackController()

                    when (action) {
                        "CLOSE_GO" -> {
                            if (serviceStarted) {
                                getPlaybackController().handleClose()
                                playerController.releaseForeground(true, false)
                            }
                        }
                        "PREV_GO" -> playerController.skipTrack(false)
                        "PLAY_PAUSE_GO" -> {
                            // With no current item, the play/pause action starts playback instead
                            // of toggling.
                            if (getPlaybackController().getCurrentItem() == null) {
                                getPlaybackController().startPlayback()
                            } else playerController.playPause()
                        }
                        "NEXT_GO" -> playerController.skipTrack(true)
                    }
                }
            }catch (e: Exception){
                // Any exception from the player is printed, and the command still returns
                // normally.
                e.printStackTrace()
            }

        }
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until a new start request arrives.
        return Service.START_NOT_STICKY
    }


    private fun releaseWakeLock() {
        wakeLock?.let {
            if (it.isHeld) it.release()
        }
    }

    @SuppressLint("WakelockTimeout")
    fun acquireWakeLock() {
        wakeLock?.let {
            // Held for at most 25 seconds before the platform releases it; the isHeld check keeps
            // an active hold from being renewed.
            if (!it.isHeld) it.acquire(25000)
        }
    }

    private inner class HeadsetReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // When the key was handled and the broadcast is ordered, aborting it keeps it from
            // reaching lower-priority receivers.
            if (handleMediaKeyEvent(intent) && isOrderedBroadcast) {
                abortBroadcast()
            }
        }
    }

    fun handleMediaKeyEvent(intent: Intent?): Boolean {
        if (intent == null) return false

        try {
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                ?: return false

            // Falls back to the wall clock only when the event carries no time.
            val time = if (keyEvent.eventTime != 0L) keyEvent.eventTime else System.currentTimeMillis()
            // Only key-down counts, so each press acts once and not again on key-up.
            if (keyEvent.action != KeyEvent.ACTION_DOWN) return false

            when (keyEvent.keyCode) {
                // Play/pause-type keys fall through to the double-press check below; the other
                // handled keys act and return at once without touching lastKeyTime.
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {}
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    getPlaybackController().skipTrack(true)
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    getPlaybackController().skipTrack(false)
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_STOP -> {
                    getPlaybackController().releaseForeground(true, false)
                    return true
                }
                KeyEvent.KEYCODE_MEDIA_CLOSE -> {
                    getPlaybackController().releaseForeground(true, false)
                    return true
                }
                else -> return false
            }

            // Example: presses at 1000 and 1300 ms are 300 apart, so the second one skips to the
            // next track after the first has already toggled play/pause; a press at 1500 after one
            // at 1000 toggles again.
            if (time - lastKeyTime <= 400) {
                pressState = 2
            } else {
                pressState = 0
            }

            when (pressState) {
                2 -> getPlaybackController().skipTrack(true)
                else -> {
                    getPlaybackController().playPause()
                }
            }

            // Updated after every play/pause press, so a third quick press also counts as a skip.
            lastKeyTime = time
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Returned from onBind; clients in the same process use getService to call the service
     * directly.
     */
    inner class LocalBinder() :
        Binder() {
        fun getService(): PlayerService {
            return this@PlayerService
        }
    }
}
