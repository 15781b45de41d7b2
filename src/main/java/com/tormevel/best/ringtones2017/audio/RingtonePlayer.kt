/*
 * Runs one shared ringtone player. play() or skipTrack() choose a ringtone from a queue,
 * prepareRingtone stops and records the previous one, and startNewSession resolves a local,
 * MediaStore or remote path and hands it to AudioPlayer. AudioPlayer calls back into onPrepared,
 * onCompletion and onError, which move the PlayerState, drive a 500 ms progress loop on the
 * main-thread handler and pick what follows a finished ringtone: the next track, a four-step
 * countdown, or nothing. A PlayerService must be attached before any session starts, since
 * metadata, the foreground notification and the wake lock all go through it. Headset, Bluetooth,
 * noisy-audio and media-button broadcasts reach the same play and pause methods through an inner
 * receiver, and progress and state changes go to one PlayerCallback at a time.
 */
package com.tormevel.best.ringtones2017.audio

import app.util.TaggedLogger
import app.model.PlaybackEvent
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.AndroidRuntimeException
import android.view.KeyEvent
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tp.tracking.event.ContentGroupType
import com.tp.tracking.event.ConversionEvent
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.common.CommonUtils
import app.core.AppSession
import analytics.EventTracker
import app.config.AppConfig
import app.metrics.MetricsLoggerHelper
import org.greenrobot.eventbus.EventBus
import unnamed.AudioFocusListener
import com.google.android.exoplayer2.ExoPlaybackException
import callback.PlayerCallback
import java.io.File

/**
 * The private constructor means callers reach the player only through the companion's instance, so
 * all screens share one queue, one listener and one AudioPlayer.
 */
class RingtonePlayer private constructor() : AudioPlayer.PlaybackCallback {
    /**
     * Only one callback is held, and startNewSession replaces it with the caller's listener, so an
     * earlier screen stops receiving events once another starts a session.
     */
    private var listener: PlayerCallback? = null

    private val mediaPlayer: AudioPlayer
    private val eventTrackingManager: EventTracker
    /**
     * The OK or NOK flag is set per session by play(). onCompletion reads it to choose between
     * auto-advance and countdown, and playPause posts a PlaybackEvent on resume only when it is
     * NOK.
     */
    private var playStatus: StatusType
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The queue has items named NativeAd filtered out. currentIndex points into it and can be -1
     * when the played ringtone is not in the queue.
     */
    private val ringtoneList: MutableList<Ringtone> = ArrayList<Ringtone>()
    private var currentIndex = 0
    private var currentRingtone: Ringtone? = null
    /**
     * Passed unchanged into every PlaybackEvent posted on EventBus.
     */
    private var eventPosition = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Allows one stream retry per session: startNewSession clears it, and onError sets it before
     * calling startStream.
     */
    private var retried = false
    private var state: PlayerState? = null
    /**
     * Set by attachService. updateMetadata, startForegroundNotification, releaseForeground and
     * onCompletion read it, so a session started before attachService fails inside
     * startNewSession's catch and reports onError.
     */
    private lateinit var playerService: PlayerService
    private var mediaMetadata: MediaMetadataCompat?
    private var playerCore: MusicNotificationManager?
    private lateinit var receiver: PlayerReceiver
    /**
     * stopPlayer clears currentRingtone but not this field, so replayCurrent can still find the
     * last session's ringtone.
     */
    private var lastRingtone: Ringtone?= null
    /**
     * Guards startForeground so the service is promoted once. releaseForeground clears it when it
     * removes the foreground notification.
     */
    private var foregroundStarted = false
    /**
     * Set by onCompletion and cleared at each session start, so a finished ringtone's play is
     * recorded once and not again when stopPlayer runs before the next one.
     */
    private var completed: Boolean = false
    /**
     * The page name is captured when a session starts. stopPlayer and onCompletion pass it to
     * recordPlay, so a play is credited to the tab it began on even after the user moves.
     */
    private var sourceScreen = "home"

    init {
        mediaPlayer = AudioPlayer(this)
        eventTrackingManager =
            MainApplication.getInstance().eventTrackingManager
        this.playStatus = StatusType.NOK
        mediaMetadata = null
        playerCore = null
        // playerCore is still null here, so this INIT transition updates no notification.
        setState(PlayerState.INIT)
        TaggedLogger.logDebug(TAG, "Init media player")
    }

    fun setAudioFocusListener(audioFocusChangeListener: AudioFocusListener) {
        mediaPlayer.setAudioFocusListener(audioFocusChangeListener)
    }

    fun setListener(listener: PlayerCallback?) {
        this.listener = listener
    }

    fun setCurrentRingtone(ringtone: Ringtone?) {
        this.currentRingtone = ringtone
    }

    fun getCurrentRingtone(): Ringtone? {
        return this.currentRingtone
    }

    fun setEventPosition(eventPosition: Int) {
        this.eventPosition = eventPosition
    }

    /**
     * This progress loop reposts itself every 500 ms while a ringtone plays. It stops rescheduling
     * when the duration is negative or under one second, and reports 0 in both cases.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val currentPosition = getCurrentPosition()
            val totalDuration = getDuration()
            if (totalDuration < 0) {
                if (listener != null) {
                    listener!!.onProgress(0)
                }
                return
            }

            // Whole seconds are used. For example, 12,400 ms of 30,000 ms gives 12 and 30, so
            // progress is 12 * 100 / 30 = 40.
            val currentPositionSeconds = (currentPosition / 1000).toLong()
            val totalDurationSeconds = (totalDuration / 1000).toLong()
            if (totalDurationSeconds == 0L) {
                if (listener != null) {
                    listener!!.onProgress(0)
                }
                return
            }
            // This fires on every tick of the last three seconds (for example at 27,500 of 30,000
            // ms, with 2,500 left), so the listener can get onPrepareComplete several times.
            if ((totalDuration - currentPosition) < 3000) {
                if (listener != null) {
                    listener!!.onPrepareComplete()
                }
            }
            if (currentRingtone != null) {
                // Keeps the ringtone object's own position current on each tick.
                currentRingtone!!.currentPosition = currentPosition
            }
            val progress = (currentPositionSeconds * 100 / totalDurationSeconds).toInt()
            if (listener != null) {
                listener!!.onProgress(progress)
            }
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Moves through the queue without wrapping. At either end the index is clamped back and
     * nothing plays: with 3 items, a forward skip from index 2 goes to 3, is reset to 2 and
     * returns.
     */
    fun skipTrack(forwards: Boolean) {
        if (ringtoneList.isEmpty()) {
            return
        }

        if (forwards) {
            currentIndex++
        } else {
            currentIndex--
        }

        if (currentIndex < 0) {
            currentIndex = 0
            return
        }

        if (currentIndex >= ringtoneList.size) {
            currentIndex = ringtoneList.size - 1
            return
        }

        // playStatus and listener carry over from the current session, and the posted
        // PlaybackEvent tells EventBus subscribers which ringtone is now active.
        prepareRingtone(ringtoneList.get(currentIndex), listener, this.playStatus, false)
        EventBus.getDefault().post(PlaybackEvent(ringtoneList.get(currentIndex), this.playStatus, eventPosition))
    }

    fun getDuration(): Int {
        return mediaPlayer.getDuration()
    }

    /**
     * A new request cancels any running countdown first, so a counting timer cannot keep ticking
     * over the new ringtone.
     */
    private fun prepareRingtone(ringtone: Ringtone?, listener: PlayerCallback?, playStatus: StatusType, forceRefresh: Boolean) {
        if (this.state == PlayerState.COUNTING1 || this.state == PlayerState.COUNTING2 || this.state == PlayerState.COUNTING3) {
            if (this.countDownTimer != null) {
                this.countDownTimer!!.cancel()
            }
        }
        if (ringtone == null) {
            return
        }
        // Asking again for the ringtone that is already playing does nothing unless forceRefresh
        // is set.
        if (ringtone.id == currentRingtone?.id && this.state == PlayerState.PLAY && !forceRefresh) {
            return
        }
        // When a ringtone was current, stopping first records its play and sets state RESET, so
        // startNewSession skips its own onResetPlayer call.
        stopPlayer(false)
        this.playStatus = playStatus
        currentRingtone = ringtone
        startNewSession(ringtone, listener)
    }

    /**
     * Runs after a completed ringtone when playStatus is OK and the session is notified. It
     * reports 4, 3 and 2 to onCounting and sets COUNTING3, COUNTING2 and COUNTING1 on the first
     * three ticks.
     */
    private fun startCountdown() {
        if (currentRingtone == null) {
            return
        }

        // The timer runs 4,200 ms with ticks every 1,000 ms. A tick after the third reports 1 and
        // leaves the state at COUNTING1, because remaining 0 matches no branch.
        countDownTimer = object : CountDownTimer((4 * 1000 + 200).toLong(), 1000) {
            private var remaining = 4

            override fun onTick(millisUntilFinished: Long) {
                if (listener != null) {
                    listener!!.onCounting(remaining)
                }
                remaining -= 1
                if (remaining == 3) {
                    setState(PlayerState.COUNTING3)
                } else if (remaining == 2) {
                    setState(PlayerState.COUNTING2)
                } else if (remaining == 1) {
                    setState(PlayerState.COUNTING1)
                }
            }

            override fun onFinish() {
            }
        }

        countDownTimer?.start()
    }

    /**
     * Starts one ringtone: picks a playable path, hands it to AudioPlayer, sets state PREPARE and
     * waits for onPrepared. Any exception ends in onError on whichever listener is set at that
     * moment.
     */
    private fun startNewSession(ringtone: Ringtone?, listener: PlayerCallback?) {
        if (ringtone == null) {
            return
        }
        sourceScreen = CommonUtils.getPageName(AppSession.getInstance().getCurrentTab())
        try {
            completed = false
            // The previous listener, not the new one, gets onResetPlayer, because the listener
            // swap happens below.
            if (state != PlayerState.INIT && state != PlayerState.RESET) {
                if (this.listener != null) {
                    this.listener!!.onResetPlayer()
                }
            }
            // Saves the outgoing position when this runs while a ringtone is playing.
            // prepareRingtone avoids that case by stopping first.
            if (state === PlayerState.PLAY) {
                if (currentRingtone != null) {
                    currentRingtone!!.currentPosition = getCurrentPosition()
                }
            }

            this.listener = listener
            retried = false
            listener?.onBeforePlay(ringtone.name)
            // Online ringtones stream from ring storage using path when it is set, else url. A
            // ringtone whose url is empty plays its local file instead.
            if (ringtone.online == 1) {
                // handle case url is empty
                if (ringtone.url != null && ringtone.url!!.isEmpty()) {
                    TaggedLogger.logDebug(TAG, ">>>>>>>>>>> Play Offline Null Url File: %s", ringtone.file)
                    mediaPlayer.playPath(ringtone.file)
                    ringtone.isLoading = true
                } else {
                    val root = AppConfig.getRingStorage()
                    ringtone.ringStorage = root
                    var ringtoneUrl = root + (if ((ringtone.path.isNullOrEmpty())) ringtone.url else ringtone.path)
                    TaggedLogger.logDebug(TAG, ">>>>>>>>>>> Play Online File: %s", ringtoneUrl)
                    mediaPlayer.playPath(ringtoneUrl)
                    ringtone.isLoading = true
                }
            } else {
                // Offline ringtones prefer their file. Without one, they fall back to the
                // ring-storage location the same way online items do.
                val ringtonePath = ringtone.file
                var path: String? = ""

                if (ringtonePath.isNullOrEmpty()) {
                    val root = AppConfig.getRingStorage()
                    if ((ringtone.path.isNullOrEmpty())) {
                        path = root + ringtone.url
                    } else {
                        path = root + ringtone.path
                    }
                    ringtone.ringStorage = root
                } else {
                    val i: Int = Build.VERSION.SDK_INT

                    if (i >= 29) {
                        val mediaUri = CommonUtils.findMediaUri(MainApplication.getInstance().applicationContext, ringtonePath)
                        if (mediaUri != null ) {
                            path = mediaUri.toString()
                        } else {
                            val root = AppConfig.getRingStorage()
                            if (ringtone.path.isNullOrEmpty()) {
                                path = root + ringtone.url
                            } else {
                                path = root + ringtone.path
                            }
                        }
                    } else {
                        val file = File(ringtonePath)
                        val fileUri = Uri.fromFile(file)
                        path = fileUri.toString()
                    }
                }

                TaggedLogger.logDebug(TAG, ">>>>>>>>>>> Play Offline File: %s", path)
                mediaPlayer.playPath(path)
            }

            // The state stays PREPARE until AudioPlayer calls onPrepared. The UI context from
            // AppSession is stamped on the ringtone for the tracking done in stopPlayer and
            // onCompletion.
            setState(PlayerState.PREPARE)
            ringtone.fromUI = AppSession.getInstance().uiTypeScreenPlayBack
            ringtone.ringInGroup = AppSession.getInstance().currentTitle
            ringtone.inDetail = playStatus
            currentRingtone = ringtone
            lastRingtone = ringtone
            // isLoading stays true until onPrepared clears it, or until onError clears it after
            // the retry fails.
            currentRingtone!!.isLoading = true
            // updateMetadata also starts the foreground notification, so the service is promoted
            // on the first session.
            updateMetadata()
            eventTrackingManager.sendEvent("ev2_g9_play_count", ConversionEvent.builder().build())

        } catch (e: Exception) {
            TaggedLogger.logException(TAG, e, "newSession ")
            this.listener?.onError()
        }
    }

    /**
     * Replays lastRingtone through play() with the current listener and playStatus, then announces
     * it on EventBus.
     */
    fun replayCurrent(){
        val ringtone = this.lastRingtone
        if (ringtone != null) {
            play(ringtoneList, ringtone, this.listener, this.playStatus)
            EventBus.getDefault().post(PlaybackEvent(ringtone, this.playStatus, eventPosition))
        }
    }

    /**
     * Must run before any session. It stores the service, takes its notification manager only
     * once, rebinds the broadcast receiver and has the service build its media session.
     */
    fun attachService(playerService: PlayerService) {
        this.playerService = playerService
        if (this.playerCore == null) {
            this.playerCore = playerService.musicNotificationManager
        }
        registerReceivers()
        this.playerService.initMediaSession()
    }

    /**
     * PLAY, PAUSE and COMPLETE refresh the notification before the new state is stored. Other
     * states change only the field.
     */
    fun setState(state: PlayerState?) {
        when (state) {
            PlayerState.PLAY, PlayerState.PAUSE, PlayerState.COMPLETE -> this.playerCore?.updateNotification()
            else -> {}
        }
        this.state = state
    }

    /**
     * Builds media-session metadata from the current ringtone, with fixed artist text and the
     * notify icon, and publishes it. It then starts the foreground notification and has the
     * notification manager refresh once ready. Does nothing when no ringtone is current.
     */
    private fun updateMetadata() {
        val builder = MediaMetadataCompat.Builder()
        if (currentRingtone != null) {
            val title = currentRingtone!!.name
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "<unknown>")
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "<unknown>")
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, currentRingtone!!.url)
            val drawable: Drawable? = ContextCompat.getDrawable(playerService, R.drawable.ic_notify)
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, drawable?.toBitmap())

            this.mediaMetadata = builder.build()
            val mediaSessionCompat: MediaSessionCompat? = playerService.mediaSession
            if (mediaSessionCompat != null) {
                mediaSessionCompat.setMetadata(this.mediaMetadata)
            }
            startForegroundNotification()
            val core = playerCore
            if (core != null) {
                core.setOnReady { core.updateNotification() }
            }
        }
    }

    /**
     * With no receiver yet there is nothing to undo. An IllegalArgumentException from the context
     * means the receiver was not registered there, so it is removed from LocalBroadcastManager
     * instead.
     */
    private fun unregisterReceivers() {
        if (!this::receiver.isInitialized) {
            return
        }
        try {
            playerService.getApplicationContext().unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            LocalBroadcastManager.getInstance(playerService.getApplicationContext()).unregisterReceiver(receiver)
        }
    }

    private fun registerReceivers() {
        // Unregistering first keeps repeated attachService calls from stacking receivers.
        unregisterReceivers()
        this.receiver = PlayerReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG)
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON)
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        try {
            playerService.getApplicationContext().registerReceiver(receiver, intentFilter)
        } catch (e: AndroidRuntimeException) {
            e.printStackTrace()
            LocalBroadcastManager.getInstance(playerService.getApplicationContext()).registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Acts only on ACTION_DOWN. PLAY is ignored while playing, and PAUSE or STOP while not
     * playing. PLAY_PAUSE always toggles, and NEXT and PREVIOUS work only during playback. A true
     * result lets the receiver mark the broadcast RESULT_OK.
     */
    fun handleMediaButton(intent: Intent): Boolean {
        TaggedLogger.logDebug(TAG, "handleMediaButton event.action $intent")
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        if (event == null) {
            return false
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                val keyCode = event.getKeyCode()

                when (keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY -> if (!this.isPlaying()) {
                        playPause()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP -> if (this.isPlaying()) {
                        playPause()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        playPause()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_NEXT -> if (this.isPlaying()) {
                        skipTrack(true)
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> if (this.isPlaying()) {
                        skipTrack(false)
                        return true
                    }
                }
            }

            return false
        }
    }

    fun getMediaMetadata(): MediaMetadataCompat? {
        return  mediaMetadata
    }

    fun isPlaying(): Boolean {
        try {
            return mediaPlayer.isPlaying()
        } catch (e: Exception) {
            // a failing player counts as not playing
        }
        return false
    }

    /**
     * A current ringtone with a null id matches nothing.
     */
    fun isCurrent(ringtoneInfo: Ringtone): Boolean {
        return currentRingtone != null && currentRingtone!!.id != null && currentRingtone!!.id == ringtoneInfo.id
    }

    fun isCounting(): Boolean {
        return state == PlayerState.COUNTING1 || state == PlayerState.COUNTING2 || state == PlayerState.COUNTING3
    }

    fun getState(): PlayerState? {
        return state
    }

    fun getCurrentPosition(): Int {
        return mediaPlayer.getCurrentPosition()
    }

    fun getPlayerCore(): MusicNotificationManager? {
        return playerCore
    }

    fun getPlaybackState(): PlayerState? {
        return this.state
    }

    /**
     * Stops the timer but leaves the COUNTING state in place, so isCounting stays true afterwards.
     */
    fun pauseCountdown() {
        if (this.state == PlayerState.COUNTING1 || this.state == PlayerState.COUNTING2 || this.state == PlayerState.COUNTING3) {
            countDownTimer?.cancel()
            listener?.onPauseRingtone()
        }
    }

    /**
     * Does not pause AudioPlayer itself. It marks PAUSE_BUFFERING when the player is not ready
     * yet, so onPrepared pauses once loading ends, and tells the listener in either case.
     */
    fun pausePlayback() {
        if (mediaPlayer.isNotReady()) {
            setState(PlayerState.PAUSE_BUFFERING)
        }

        listener?.onPauseRingtone()
    }

    /**
     * Toggles playback. A player that is not ready gets a whole new session for the current
     * ringtone instead of a resume. An IllegalStateException from the player stops everything and
     * reports onError.
     */
    fun playPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause()
                setState(PlayerState.PAUSE)
                handler.removeCallbacks(progressRunnable)
                if (listener != null) {
                    listener!!.onPauseRingtone()
                }
            } else {
                if (mediaPlayer.isNotReady()) {
                    countDownTimer?.cancel()
                    startNewSession(this.currentRingtone, this.listener)
                } else {
                    mediaPlayer.resume()
                    handler.post(progressRunnable)
                    setState(PlayerState.PLAY)
                    // Only NOK sessions announce a resume with a PlaybackEvent.
                    if (playStatus == StatusType.NOK) {
                        EventBus.getDefault().post(PlaybackEvent(ringtoneList.get(currentIndex), this.playStatus, eventPosition))
                    }
                    if (listener != null) {
                        listener!!.onResumeRingtone()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            TaggedLogger.logException(TAG, e, "playPause")
            stopPlayer(false)
            if (listener != null) {
                listener!!.onError()
            }
        }
    }


    /**
     * Appends to the queue without changing currentIndex.
     */
    fun addRingtones(ringtoneInfos: List<Ringtone>) {
        // Filter out native ad items
        ringtoneList.addAll(ringtoneInfos.filter{ringtone: Ringtone -> ringtone.name != "NativeAd"})
    }

    fun play(
        ringtoneList: List<Ringtone>, ringtone: Ringtone?, listener: PlayerCallback?,
        inDetail: StatusType, forceRefresh: Boolean = false
    ) {
        // Each play call replaces the queue rather than merging into it.
        this.ringtoneList.clear()

        // Filter out native ad items
        this.ringtoneList.addAll(ringtoneList.filter{ringtone: Ringtone -> ringtone.name != "NativeAd"})
        // indexOf gives -1 when the ringtone is absent from the filtered list. A later forward
        // skip then goes to index 0, and startPlayback coerces -1 to 0.
        currentIndex = this.ringtoneList.indexOf(ringtone)
        prepareRingtone(ringtone, listener, inDetail, forceRefresh)
    }

    /**
     * Stops the current ringtone and, unless onCompletion already did so, records its play for
     * tracking and metrics. With release it also frees AudioPlayer and clears INSTANCE, so the
     * next instance access builds a new player. Returns at once when nothing is current.
     */
    fun stopPlayer(release: Boolean) {
        try {
            if (currentRingtone == null) {
                return
            }
            mediaPlayer.pause()
            handler.removeCallbacks(progressRunnable)
            TaggedLogger.logDebug(TAG, ">>>> Stop Player")
            if (currentRingtone != null && !this.completed) {
                TaggedLogger.logDebug(TAG, ">>>>>>>>>>>>>>>>>> record play stop")
                if (currentRingtone!!.fromUI == UIType.COLLECTION) {
                    MainApplication.getInstance().eventTrackingManager.setContentGroup(ContentGroupType.COLLECTION)
                    currentRingtone!!.ringInGroup = AppSession.getInstance().currentTitle
                }
                // The status is OK when the session is not notified and NOK when it is.
                eventTrackingManager.trackPlay(currentRingtone!!.toTrackingRing(), if (AppSession.getInstance().isNotified()) StatusType.NOK else StatusType.OK)
                val ringSource = this.sourceScreen
                MetricsLoggerHelper.getInstance()!!.recordPlay(currentRingtone!!, ringSource, ringSource)
            }
            setState(PlayerState.RESET)
            if (listener != null) {
                listener!!.onResetPlayer()
            }
            // With the ringtone cleared, another stopPlayer call returns at its first check.
            currentRingtone = null
            if (release) {
                mediaPlayer.release()
                setState(PlayerState.RELEASE)
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                INSTANCE = null
            }
        } catch (e: IllegalStateException) {
            // After currentRingtone is cleared, the nested stopPlayer returns immediately, so this
            // branch in effect only reports onError.
            currentRingtone = null
            stopPlayer(false)
            if (listener != null) {
                listener!!.onError()
            }
        }
    }

    /**
     * Always stops playback. The foreground notification and service are touched only when the
     * service has started and force is set. A foreground service is demoted with its notification
     * removed, otherwise the plain notification is hidden, and the service stops itself unless
     * restart is set.
     */
    fun releaseForeground(force: Boolean, restart: Boolean) {
        stopPlayer(false)

        try {
            if ((this.playerService.serviceStarted && force)) {
                if (foregroundStarted) {
                    ServiceCompat.stopForeground(this.playerService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                    foregroundStarted = false
                } else {
                    playerCore?.hideNotification()
                }
                if (!restart) {
                    this.playerService.stopSelf()
                }
            }
        } catch (ex: java.lang.IllegalArgumentException) {
            ex.printStackTrace()
        }
    }

    /**
     * AudioPlayer finished loading. A pending PAUSE_BUFFERING from pausePlayback becomes PLAY plus
     * onPlay, and if audio is running, playPause pauses it and returns before the progress loop
     * starts.
     */
    override fun onPrepared() {
        TaggedLogger.logDebug(TAG, ">>>>>>>>>>>>> OnPrepared")
        if (listener != null) {
            listener!!.onPrepared()
        }
        if (state == PlayerState.PAUSE_BUFFERING) {
            setState(PlayerState.PLAY)
            if (listener != null) {
                listener!!.onPlay()
            }
            if (this.isPlaying()) {
                playPause() //to pause
                return
            }
        }
        handler.post(progressRunnable)
        if (currentRingtone != null) {
            currentRingtone!!.isLoading = false
            // The duration is read now that the media is loaded, and recordPlayWaitingTime is
            // called once per successful load.
            currentRingtone!!.duration = getDuration()
            MetricsLoggerHelper.getInstance()!!.recordPlayWaitingTime(currentRingtone!!)
        }
        setState(PlayerState.PLAY)
        if (listener != null) {
            listener!!.onPlay()
        }
    }

    /**
     * Records the finished play and marks it completed so stopPlayer will not record it again. It
     * then chooses what follows. With OK: the next track when not notified, the countdown when
     * notified. With NOK: the next track when not notified, otherwise currentRingtone is cleared.
     */
    override fun onCompletion() {
        TaggedLogger.logDebug(TAG, ">>>>>>>>>>>>> onCompletion playInUI " + playStatus)
        if (currentRingtone != null) {
            TaggedLogger.logDebug(TAG, ">>>>>>>>>>>>>>>>>>record play onCompletion")
            this.completed = true
            if (currentRingtone!!.fromUI == UIType.COLLECTION) {
                MainApplication.getInstance().eventTrackingManager.setContentGroup(ContentGroupType.COLLECTION)
                currentRingtone!!.ringInGroup = AppSession.getInstance().currentTitle
            }
            eventTrackingManager.trackPlay(currentRingtone!!.toTrackingRing(), if (AppSession.getInstance().isNotified()) StatusType.NOK else StatusType.OK)
            val ringSource = this.sourceScreen
            MetricsLoggerHelper.getInstance()!!.recordPlay(currentRingtone!!, ringSource, ringSource)
        }
        setState(PlayerState.COMPLETE)
        if (this.listener != null) {
            this.listener!!.onComplete()
        }
        handler.removeCallbacks(progressRunnable)
        if (playStatus == StatusType.OK) {
            if (!AppSession.getInstance().isNotified()) {
                this.skipTrack(true)
            } else {
                startCountdown()
            }

        } else if (!AppSession.getInstance().isNotified()) {
            skipTrack(true)
        }

        if (AppSession.getInstance().isNotified() && playStatus != StatusType.OK) {
            this.currentRingtone = null
        }
        // The wake lock is taken whichever branch ran, which needs an attached service.
        this.playerService.acquireWakeLock()
    }

    /**
     * The first failure in a session retries once through startStream. A second failure clears
     * isLoading, records the error with the metrics helper, stops the player and reports onError.
     */
    override fun onError(exception: ExoPlaybackException) {
        if (!retried) {
            retried = true
            currentRingtone?.retryPlay = StatusType.OK
            startStream()
        } else {
            if (currentRingtone != null) {
                currentRingtone!!.isLoading = false
                MetricsLoggerHelper.getInstance()!!.recordPlayError(currentRingtone, 5)
            }
            stopPlayer(false)
            currentRingtone = null
            TaggedLogger.logException(TAG, exception, ">>>> Player get error")
            if (listener != null) {
                listener!!.onError()
            }
        }
    }

    /**
     * The retry address is the base URL, then ring storage, then the ringtone's path, or its url
     * when path is empty.
     */
    private fun startStream() {
        val ringtoneFile =
            AppConfig.getRingStorage() + (if (currentRingtone?.path.isNullOrEmpty()
            ) currentRingtone?.url
            else currentRingtone?.path
                    )
        AppConfig.setBaseUrl(AppConfig.getBaseUrl())
        mediaPlayer.playPath(AppConfig.getBaseUrl() + ringtoneFile)
    }

    /**
     * Restarts the current ringtone's session as NOK and leaves it paused in state PAUSE.
     */
    fun reloadCurrent() {
        this.playStatus = StatusType.NOK
        startNewSession(this.currentRingtone, this.listener)
        mediaPlayer.pause()
        setState(PlayerState.PAUSE)
    }

    /**
     * Promotes the service once per foreground period, with notification id 101. From API 31 a
     * refused start stops playback and leaves foregroundStarted false, and the flag is set after
     * createNotification returns. Below 31 the flag is set inside the callback.
     */
    fun startForegroundNotification() {
        if (!foregroundStarted) {
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    playerCore?.createNotification { notification: Notification ->
                        playerService.startForeground(
                            101,
                            notification
                        )
                    }
                    foregroundStarted = true
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    stopPlayer(false)
                    e.printStackTrace()
                    foregroundStarted = false
                }
            } else {
                if (playerCore != null) {
                    playerCore!!.createNotification { notification: Notification ->
                        playerService.startForeground(101, notification)
                        foregroundStarted = true
                    }
                }
            }
        }
    }

    /**
     * Maps device events to playback. Unplugging a headset, a dropped Bluetooth link or audio
     * becoming noisy call pausePlayback. Plugging in or a Bluetooth link connecting resumes
     * playback when it is not already playing.
     */
    private inner class PlayerReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            try {
                val action = intent.getAction()
                if (action != null) {
                    when (action) {
                        AudioManager.ACTION_HEADSET_PLUG -> {
                            // In the headset broadcast, state 0 means unplugged and 1 plugged. The
                            // -1 default, used when the extra is missing, matches neither.
                            when (intent.getIntExtra("state", -1)) {
                                0 -> {
                                    pausePlayback()
                                }
                                1 -> if (!isPlaying()) {
                                    playPause()
                                }
                                else -> {}
                            }
                        }
                        AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                            when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                                0 -> pausePlayback()
                                1 -> if (!isPlaying()) {
                                    playPause()
                                }
                                else -> {}
                            }
                        }
                        AudioManager.ACTION_AUDIO_BECOMING_NOISY -> {
                            if (isPlaying()) {
                                pausePlayback()
                            }
                        }
                        BluetoothDevice.ACTION_ACL_CONNECTED -> {
                            if (!isPlaying()) {
                                playPause()
                            }
                        }
                        BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                            pausePlayback()
                        }
                        Intent.ACTION_MEDIA_BUTTON -> {
                            if (handleMediaButton(intent)) {
                                setResultCode(Activity.RESULT_OK)
                            }
                        }
                    }
                }

                // Ordered broadcasts, such as media-button intents, are aborted here so
                // lower-priority receivers do not also act on them.
                if (isOrderedBroadcast) {
                    this.abortBroadcast()
                }
            } catch (e: Exception) {
                // Any failure while handling a broadcast is printed and dropped, so the receiver
                // never throws back to the system.
                e.printStackTrace()
            }
        }
    }

    /**
     * COUNTING1 to COUNTING3 are the countdown steps, which isCounting, pauseCountdown and
     * prepareRingtone test together. PAUSE_BUFFERING marks a pause requested before loading ended.
     */
    enum class PlayerState {
        INIT, PREPARE, PLAY, PAUSE, PAUSE_BUFFERING, COMPLETE, RESET, RELEASE, COUNTING1, COUNTING2, COUNTING3
    }

    /**
     * The notification's close button: no countdown may start the next ringtone once the player
     * is closed.
     */
    fun handleClose() {
        countDownTimer?.cancel()
    }

    fun getCurrentItem(): Ringtone? = currentRingtone

    /**
     * Play from the notification with nothing current: starts the queue at its current index.
     */
    fun startPlayback() {
        if (ringtoneList.isEmpty()) return
        // The index is clamped into the queue: -1 after play() with an absent ringtone becomes 0,
        // and 5 on a 3-item queue becomes 2.
        prepareRingtone(ringtoneList[currentIndex.coerceIn(0, ringtoneList.size - 1)], listener, playStatus, false)
    }

    /**
     * The service is going away: stops playback, and with release frees the player as well.
     */
    fun releasePlayer(release: Boolean) {
        // Receivers are removed before stopping, so device broadcasts cannot reach a player that
        // is being torn down.
        unregisterReceivers()
        stopPlayer(release)
    }

    companion object {
        private const val TAG = "RingtonePlayer"

        /**
         * Cleared by stopPlayer(true). The getter then builds a fresh player starting in state
         * INIT.
         */
        private var INSTANCE: RingtonePlayer? = null

        /**
         * Java callers see this getter as instance(), and getInstance returns the same object.
         */
        @get:JvmName("instance")
        val instance: RingtonePlayer
            get() {
                if (INSTANCE == null) {
                    INSTANCE = RingtonePlayer()
                }
                return INSTANCE as RingtonePlayer
            }

        fun getInstance(): RingtonePlayer = instance
    }
}
