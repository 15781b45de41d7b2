package unnamed

import a5.f_2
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
import p5.a0_2
import x3.b4_2
import x3.d2_2
import x3.d3_2
import x3.e3_2
import x3.g4_2
import x3.q1_2
import x3.q_2
import x3.s_2
import x3.y1_2

/**
 * Audio focus player decorator with audio APIs can support,
 *
 * @see [AudioManager.OnAudioFocusChangeListener]
 */
class AudioFocusPlayer(
    private val audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: s_2
) : s_2 {

    private var focusListener: AudioFocusListener? = null
    /**
     * Cleared on any focus loss. A later focus gain does not set it again, so the next
     * setPlayWhenReady requests focus anew.
     */
    private var hasAudioFocus: Boolean = false
    /**
     * True only when focus was lost while the player was playing.
     */
    private var resumeOnFocusGain = false

    /**
     * Focus codes other than the three handled here, such as AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
     * change no state.
     */
    private fun onFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // notify only when playback was interrupted by an earlier focus loss
                if (resumeOnFocusGain) {
                    if (!player.isPlaying && !hasAudioFocus) {
                        focusListener?.onAudioFocusChanged(true)
                    }
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                hasAudioFocus = false
                // Remembers whether playback was running, so listeners hear about the loss only if
                // something was actually interrupted.
                resumeOnFocusGain = player.isPlaying
                if (resumeOnFocusGain) {
                    focusListener?.onAudioFocusChanged(false)
                }
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                hasAudioFocus = false
                resumeOnFocusGain = player.isPlaying
                if (resumeOnFocusGain) {
                    focusListener?.onAudioFocusChanged(false)
                }
            }
        }
    }

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        onFocusChange(
            focusChange
        )
    }

    /**
     * Lazy, so the builder, which needs API 26, is only built through requestAudioFocusApi26.
     */
    private val audioFocusRequest: AudioFocusRequest by lazy { buildAudioFocusRequest() }

    @TargetApi(Build.VERSION_CODES.O)
    private fun buildAudioFocusRequest(): AudioFocusRequest {
        // Asks for permanent focus rather than a transient or ducking grant.
        val focusGainDuration: Int =
            AudioManager.AUDIOFOCUS_GAIN
        return AudioFocusRequest.Builder(focusGainDuration)
            .setAudioAttributes(audioAttributes.unwrap() as AudioAttributes)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
    }

    private fun requestAudioFocus() {
        try {
            // API 26 and newer use AudioFocusRequest. Older versions fall back to the stream-type
            // request, taking the stream from the attributes.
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
            // A failed request counts as granted, so no further requests are made until a focus
            // loss clears the flag.
            hasAudioFocus = true
        }

    }

    fun setFocusListener(listener: AudioFocusListener?) {
        focusListener = listener
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Requests focus even when playWhenReady is false. The player is updated whatever the
        // request returns, so a denied request does not stop playback.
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
     * The members below forward to player unchanged. In particular, play() does not request audio
     * focus.
     */
    override fun A(): Int = player.A()

    override fun B(): Long = player.B()

    override fun C() = player.C()

    override fun D() = player.D()

    override fun E(): d2_2 = player.E()

    override fun G(): Boolean = player.G()

    override fun a(): q_2? = player.a()

    override fun b() = player.b()

    override fun c(): Long = player.c()

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) =
        player.clearVideoSurfaceView(surfaceView)

    override fun clearVideoTextureView(textureView: TextureView?) =
        player.clearVideoTextureView(textureView)

    override fun e() = player.e()

    override fun f(): q1_2? = player.f()

    override fun g(): g4_2 = player.g()

    override fun getContentPosition(): Long = player.getContentPosition()

    override fun getCurrentAdGroupIndex(): Int = player.getCurrentAdGroupIndex()

    override fun getCurrentAdIndexInAdGroup(): Int = player.getCurrentAdIndexInAdGroup()

    override fun getCurrentPeriodIndex(): Int = player.getCurrentPeriodIndex()

    override fun getCurrentPosition(): Long = player.getCurrentPosition()

    override fun getCurrentTimeline(): b4_2 = player.getCurrentTimeline()

    override fun getDuration(): Long = player.getDuration()

    override fun getPlayWhenReady(): Boolean = player.getPlayWhenReady()

    override fun getPlaybackParameters(): d3_2 = player.getPlaybackParameters()

    override fun getPlaybackState(): Int = player.getPlaybackState()

    override fun getRepeatMode(): Int = player.getRepeatMode()

    override fun getShuffleModeEnabled(): Boolean = player.getShuffleModeEnabled()

    override fun h(): Boolean = player.h()

    override fun i(): f_2 = player.i()

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun isPlayingAd(): Boolean = player.isPlayingAd()

    override fun j(i: Int): Boolean = player.j(i)

    override fun k(): Boolean = player.k()

    override fun l(): Int = player.l()

    override fun m(mediaItem: y1_2) = player.m(mediaItem)

    override fun n(): Looper = player.n()

    override fun o() = player.o()

    override fun pause() = player.pause()

    override fun play() = player.play()

    override fun r(): a0_2 = player.r()

    override fun release() = player.release()

    @FloatRange(from = 0.0, to = 1.0)
    override fun s(): Float = player.s()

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

    override fun stop() = player.stop()

    override fun t(): Boolean = player.t()

    override fun u(listener: e3_2.d_2) = player.u(listener)

    override fun w(listener: e3_2.d_2) = player.w(listener)

    override fun y(): Boolean = player.y()

    override fun z(value: y4.a0_2) = player.z(value)
}
