/*
 * Wraps an ExoPlayer, forwarding nearly every call to it, and adds Android audio-focus handling on
 * top. Focus is requested only from setPlayWhenReady while it is not held, through an
 * AudioFocusRequest on API 26 and above or the stream-type call below that. stop and release
 * abandon focus before forwarding, so a later setPlayWhenReady requests it again. System focus
 * changes reach onFocusChange through focusChangeListener, which updates hasAudioFocus and
 * resumeOnFocusGain and tells the optional AudioFocusListener. Request and abandon must use the
 * same listener and request objects, which is why both are single fields.
 */
package unnamed

import android.annotation.TargetApi
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import androidx.media.AudioAttributesCompat
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource

/**
 * Audio focus player decorator with audio APIs can support,
 *
 * @see [AudioManager.OnAudioFocusChangeListener]
 */
class AudioFocusPlayer(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: ExoPlayer
) : ExoPlayer by player {

    /**
     * Only one listener is held; while it is null, focus changes still update the flags but nobody
     * is told.
     */
    private var focusListener: AudioFocusListener? = null
    /**
     * Set from the request result, cleared on loss and on abandon; setPlayWhenReady asks for focus
     * only while this is false.
     */
    private var hasAudioFocus: Boolean = false
    /**
     * Remembers whether the player was playing at the last loss, so a later gain is reported only
     * for playback that the loss interrupted.
     */
    private var resumeOnFocusGain = false

    /**
     * Codes other than gain, loss and transient loss, such as the ducking loss, match no branch
     * and change nothing.
     */
    private fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // notify only when playback was interrupted by an earlier focus loss
                if (resumeOnFocusGain) {
                    // The listener gets true only if the wrapped player is stopped and focus is
                    // still marked lost; neither flag is changed here, so each further gain under
                    // the same conditions reports true again.
                    if (!player.isPlaying && !hasAudioFocus) {
                        focusListener?.onAudioFocusChanged(true)
                    }
                }
            }

            // Permanent loss: if the player was playing, resumeOnFocusGain becomes true and the
            // listener gets false; if it was paused, the flag becomes false and nothing is
            // reported.
            AudioManager.AUDIOFOCUS_LOSS -> {
                hasAudioFocus = false
                resumeOnFocusGain = player.isPlaying
                if (resumeOnFocusGain) {
                    focusListener?.onAudioFocusChanged(false)
                }
            }

            // Transient loss is handled exactly like permanent loss.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                hasAudioFocus = false
                resumeOnFocusGain = player.isPlaying
                if (resumeOnFocusGain) {
                    focusListener?.onAudioFocusChanged(false)
                }
            }
        }
    }

    /**
     * One instance serves the API 26 request, the legacy request and the legacy abandon, which
     * identifies the request by this listener.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onFocusChange(
            focusChange
        )
    }

    /**
     * Lazy, so the request is built only on the API 26 path and the same object later reaches
     * abandonAudioFocusRequest.
     */
    private val audioFocusRequest: AudioFocusRequest by lazy { buildAudioFocusRequest() }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildAudioFocusRequest(): AudioFocusRequest {
        // Asks for full, non-transient focus; the compat attributes are unwrapped to the platform
        // AudioAttributes the builder needs.
        val focusGainDuration: Int =
            AudioManager.AUDIOFOCUS_GAIN
        return AudioFocusRequest.Builder(focusGainDuration)
            .setAudioAttributes(audioAttributes.unwrap() as AudioAttributes)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
    }

    /**
     * A granted result sets hasAudioFocus true and a failed or delayed result sets it false; an
     * exception sets it true, so setPlayWhenReady does not ask again until focus is lost or
     * abandoned.
     */
    private fun requestAudioFocus() {
        try {
            val requestFocusResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestAudioFocusApi26()
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    focusChangeListener,
                    audioAttributes.legacyStreamType,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }

            hasAudioFocus = requestFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } catch (e: Exception) {
            hasAudioFocus = true
        }

    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    fun setFocusListener(listener: AudioFocusListener?) {
        focusListener = listener
    }

    /**
     * Focus is requested even when playWhenReady is false, and the wrapped player is updated
     * whether or not the request was granted.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (!hasAudioFocus) {
            // request audio focus before start play back
            requestAudioFocus()
        }
        player.setPlayWhenReady(playWhenReady)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestAudioFocusApi26(): Int {
        return audioManager.requestAudioFocus(audioFocusRequest)
    }

    /**
     * Runs even if focus was never requested; on API 26 and above this builds the lazy request.
     * Clearing hasAudioFocus makes the next setPlayWhenReady request focus again.
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusChangeListener)
        }
        hasAudioFocus = false
    }

    /**
     * Plain forwarding to the wrapped player; no focus logic runs in these overrides.
     */
    override fun getCurrentWindowIndex(): Int = player.getCurrentWindowIndex()

    override fun getBufferedPosition(): Long = player.getBufferedPosition()

    override fun clearMediaItems() = player.clearMediaItems()

    override fun seekToDefaultPosition() = player.seekToDefaultPosition()

    override fun getMediaMetadata(): MediaMetadata = player.getMediaMetadata()

    override fun isLoading(): Boolean = player.isLoading()

    override fun getPlayerError(): ExoPlaybackException? = player.getPlayerError()

    override fun prepare() = player.prepare()

    override fun getTotalBufferedDuration(): Long = player.getTotalBufferedDuration()

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) =
        player.clearVideoSurfaceView(surfaceView)

    override fun clearVideoTextureView(textureView: TextureView?) =
        player.clearVideoTextureView(textureView)

    override fun next() = player.next()

    override fun getAudioComponent(): ExoPlayer.AudioComponent? = player.getAudioComponent()

    override fun getCurrentTrackGroups(): TrackGroupArray = player.getCurrentTrackGroups()

    override fun getContentPosition(): Long = player.getContentPosition()

    override fun getCurrentAdGroupIndex(): Int = player.getCurrentAdGroupIndex()

    override fun getCurrentAdIndexInAdGroup(): Int = player.getCurrentAdIndexInAdGroup()

    override fun getCurrentPeriodIndex(): Int = player.getCurrentPeriodIndex()

    override fun getCurrentPosition(): Long = player.getCurrentPosition()

    override fun getCurrentTimeline(): Timeline = player.getCurrentTimeline()

    override fun getDuration(): Long = player.getDuration()

    override fun getPlayWhenReady(): Boolean = player.getPlayWhenReady()

    override fun getPlaybackParameters(): PlaybackParameters = player.getPlaybackParameters()

    override fun getPlaybackState(): Int = player.getPlaybackState()

    override fun getRepeatMode(): Int = player.getRepeatMode()

    override fun getShuffleModeEnabled(): Boolean = player.getShuffleModeEnabled()

    override fun hasNext(): Boolean = player.hasNext()

    override fun getCurrentCues(): List<Cue> = player.getCurrentCues()

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun isPlayingAd(): Boolean = player.isPlayingAd()

    override fun isCommandAvailable(i: Int): Boolean = player.isCommandAvailable(i)

    override fun hasPrevious(): Boolean = player.hasPrevious()

    override fun getPlaybackSuppressionReason(): Int = player.getPlaybackSuppressionReason()

    override fun setMediaItem(mediaItem: MediaItem) = player.setMediaItem(mediaItem)

    override fun getApplicationLooper(): Looper = player.getApplicationLooper()

    override fun previous() = player.previous()

    override fun pause() = player.pause()

    /**
     * Forwards directly; only setPlayWhenReady requests focus.
     */
    override fun play() = player.play()

    override fun getVideoSize(): VideoSize = player.getVideoSize()

    /**
     * Focus is abandoned before the wrapped player is released.
     */
    override fun release() {
        abandonAudioFocus()
        player.release()
    }

    /**
     * Volume is a fraction from 0 to 1, passed through unchanged.
     */
    @FloatRange(from = 0.0, to = 1.0)
    override fun getVolume(): Float = player.getVolume()

    override fun seekTo(windowIndex: Int, positionMs: Long) =
        player.seekTo(windowIndex, positionMs)

    override fun setRepeatMode(repeatMode: Int) = player.setRepeatMode(repeatMode)

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) =
        player.setShuffleModeEnabled(shuffleModeEnabled)

    override fun setVideoSurface(surface: Surface?) = player.setVideoSurface(surface)

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) =
        player.setVideoSurfaceView(surfaceView)

    override fun setVideoTextureView(textureView: TextureView?) =
        player.setVideoTextureView(textureView)

    override fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float) =
        player.setVolume(volume)

    /**
     * Abandons focus before stopping, so playing again goes through the focus request in
     * setPlayWhenReady.
     */
    override fun stop() {
        abandonAudioFocus()
        player.stop()
    }

    override fun isCurrentWindowSeekable(): Boolean = player.isCurrentWindowSeekable()

    override fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    override fun addListener(listener: Player.Listener) = player.addListener(listener)

    override fun isCurrentWindowDynamic(): Boolean = player.isCurrentWindowDynamic()

    override fun setMediaSource(value: MediaSource) = player.setMediaSource(value)
}
