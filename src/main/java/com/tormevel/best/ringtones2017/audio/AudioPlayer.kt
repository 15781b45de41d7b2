/*
 * Streams one audio URI at a time through an ExoPlayer that is wrapped in an AudioFocusPlayer with
 * music/media attributes, and reports readiness, completion and errors to an optional
 * PlaybackCallback. playPath resets state, swaps in a progressive source built from the
 * header-adding HTTP factory, starts playback and attaches the event listener. The durationMs
 * field is shared with that inner listener and marks whether the current item has been reported as
 * prepared. Play-when-ready changes also drive RingtonePlayer.
 */
package com.tormevel.best.ringtones2017.audio

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import androidx.media.AudioAttributesCompat
import com.tormevel.best.ringtones2017.application.MainApplication
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.core.AppSession
import app.checksum.Crc32Util
import unnamed.AudioFocusListener
import unnamed.AudioFocusPlayer

class AudioPlayer(private val listener: PlaybackCallback?) {

    interface PlaybackCallback {
        fun onPrepared()
        fun onCompletion()
        fun onError(error: ExoPlaybackException)
    }

    private var player : ExoPlayer
    /**
     * Stays -1 from playPath until the first STATE_READY. The listener then stores the duration
     * here, and that value also decides whether completion is reported.
     */
    private var durationMs = -1
    private val eventListener = PlayerEventListener()
    private val appIdHeader = "AppID"

    init {
        val trackSelector = DefaultTrackSelector(MainApplication.getInstance())
        val am = MainApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributesCompat.Builder().
            setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC).
            setUsage(AudioAttributesCompat.USAGE_MEDIA).build()
        // setAudioFocusListener depends on the player being this wrapper type; its safe cast does
        // nothing for any other player.
        player = AudioFocusPlayer(audioAttributes,am,SimpleExoPlayer.Builder(MainApplication.getInstance()).setTrackSelector(trackSelector).build())
    }

    // Every HTTP request carries the app id and device identifiers as headers
    private val dataSourceFactory = DefaultDataSourceFactory(MainApplication.getInstance(), DataSource.Factory {
        val ds: HttpDataSource =
            DefaultHttpDataSource.Factory().setUserAgent(
                System.getProperty("http.agent")
            ).setAllowCrossProtocolRedirects(true).createDataSource()
        ds.setRequestProperty(appIdHeader, AppSession.getInstance().secretKey)
        ds.setRequestProperty("deviceID", Crc32Util.getStringCRC32(Build.MODEL))
        ds.setRequestProperty("mobileID", MainApplication.getAndroidId())
        ds
    })

    /**
     * Long millisecond values from ExoPlayer are truncated to Int.
     */
    fun getCurrentPosition() = player.currentPosition.toInt()

    fun getDuration() = player.duration.toInt()

    fun isNotReady() =  player.playbackState != Player.STATE_READY

    /**
     * Returns false while buffering even if playback was requested, because the player must be
     * both ready and set to play.
     */
    fun isPlaying() = player.playbackState == Player.STATE_READY && player.playWhenReady

    fun pause() { player.playWhenReady = false }

    fun playPath(audioPath: String?) {
        // Resetting here lets the next READY state of the new item fire onPrepared again.
        durationMs = -1
        // The listener is detached before playWhenReady is set to true below, so that change does
        // not reach onPlayWhenReadyChanged. It is reattached only after play().
        player.stop()
        player.removeListener(eventListener)
        val uri = Uri.parse(audioPath)
        val videoSource = ProgressiveMediaSource.
        Factory(dataSourceFactory).
        createMediaSource(MediaItem.Builder().setUri(uri).build())
        player.playWhenReady = true
        player.setMediaSource(videoSource)
        player.prepare()
        player.play()
        player.addListener(eventListener)
    }

    /**
     * No method here recreates the player, so this instance cannot play again after release.
     */
    fun release() { player.release() }

    fun setAudioFocusListener(audioFocusChangeListener : AudioFocusListener) {
        (player as? AudioFocusPlayer)?.setFocusListener(audioFocusChangeListener)
    }

    fun resume() {
        player.playWhenReady = true
    }

    private inner class PlayerEventListener : Player.Listener {

        // Reports preparation the first time the player is ready, completion once it has ended
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // The -1 check makes onPrepared fire once per item, even when the player returns to
            // READY after rebuffering or resume.
            if (playbackState == Player.STATE_READY && durationMs == -1) {
                durationMs = getDuration()
                listener?.onPrepared()
            }
            else if (playbackState == Player.STATE_ENDED && durationMs > 0) {
                listener?.onCompletion()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listener?.onError(error)
        }

        // Releases the other player's core and pauses it when this flag turns false
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            // Runs on every flag change, including those from pause() and resume() in this class.
            // The other player's core is released whether the flag turned true or false.
            RingtonePlayer.getInstance().getPlayerCore()?.run {
                this.release()
            }
            if (!playWhenReady) RingtonePlayer.getInstance().pausePlayback()
        }
    }
}
