/*
 * Presents ringtones as swipeable detail pages and keeps each page's video, equalizer, progress
 * bar and ad slot in step with the shared RingtonePlayer. The adapter owns one looping
 * SimpleExoPlayer, and PlayerView.switchTargetView moves its output to whichever page is bound
 * with the current ringtone. That page's holder registers as RingtonePlayer's listener, so the
 * player's callbacks drive its UI. The holder also writes to the seek bar, time labels and play
 * button, which belong to the fragment. Those views, the progress animator and the native-ad timer
 * are single instances that every page shares. Holders also exchange EventBus messages, and
 * release() must run at teardown to unregister them and free the video player.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.billing.BillingManager
import app.common.CommonUtils
import app.common.NetworkUtils
import app.core.AppSession
import app.model.ChangedHolder
import app.model.CountHolder
import app.model.IndexHolder
import app.model.LayoutNextRingtoneEvent
import app.model.VolumeState
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.audio.RingtonePlayer.PlayerState
import com.tormevel.best.ringtones2017.common.utils.EqualizerView
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.databinding.ItemViewpaperDetailBinding
import com.tormevel.best.ringtones2017.ui.detail.DetailFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.nativead.NativeAd
import com.tp.tracking.event.StatusType

import java.util.concurrent.TimeUnit

import unnamed.AudioFocusListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import callback.PlayerCallback

import viewmodel.ItemViewModel

/**
 * The SeekBar, both TextViews and the play/pause button are not per-page views: every holder
 * writes to the same four instances, so whichever holder reacts last sets what the user sees.
 */
class CustomSwipeRingtoneAdapter(
    val context: Context,
    private val fragment: DetailFragment,
    private val list: List<Ringtone>,
    private val processBar: SeekBar,
    private val timeStart: TextView,
    private val timeEnd: TextView,
    private val btnPlayPause: AppCompatImageView

) :
    RecyclerView.Adapter<CustomSwipeRingtoneAdapter.RingtoneDetailViewHolder>() {
    /**
     * A single progress animator shared by all holders; it stays uninitialised until some holder
     * first calls animateProgress, which is why stopAnimateProgress checks isInitialized.
     */
    private lateinit var animation: ObjectAnimator
    private var listRingtone: List<Ringtone> = list
    /**
     * The PlayerView that currently shows the looping video, kept so the next switchTargetView
     * call can detach the player from it.
     */
    private var oldViewView: PlayerView? = null
    /**
     * Holds the most recently constructed holder, because each holder's init block overwrites it.
     */
    var adapterPlayerCallback: PlayerCallback? = null
    /**
     * Only one ad timer exists for the whole adapter, so starting it from one page cancels any
     * timer started by another page.
     */
    private var countDownTimerShowNative: CountDownTimer? = null
    private val TAG_NAME = "CustomSwipeRingtoneAdapter"
    var player: SimpleExoPlayer? = null
    /**
     * The JvmName renames the generated setter so it doesn't clash on the JVM with the explicit
     * setScreenOn(Boolean) below, which has the same signature.
     */
    @set:JvmName("screenOn")
    var isScreenOn = false
    fun setScreenOn(screenOn: Boolean) { isScreenOn = screenOn }
    /**
     * Set from outside. isCurrRingtone compares this value, not a holder's own ringtone, with the
     * player's current item, and onBind wires the shared play button only on the page whose
     * ringtone equals it.
     */
    var ringtoneSelected: Ringtone? = null
    /**
     * Every holder created so far, kept so release() can unregister each of them from EventBus.
     */
    private val holders = mutableListOf<RingtoneDetailViewHolder>()

    /**
     * The bundled raw video is prepared and started once and repeats forever. Pages only show or
     * hide it, or move it between PlayerViews; they never reload it.
     */
    init {
        player = SimpleExoPlayer.Builder(context).build()
        player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        val mediaItem = MediaItem.fromUri(
            Uri.parse(
                "android.resource://"
                        + context.packageName + "/"
                        + R.raw.video_ringtone
            )
        )
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
    }

    /**
     * Nulling the field after cancelling lets later callers use ?. without touching a finished
     * timer.
     */
    private fun clearCountDownTimer() {
        countDownTimerShowNative?.cancel()
        countDownTimerShowNative = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneDetailViewHolder {
        // The secondary constructor inflates the binding with attachToParent false, because
        // RecyclerView attaches item views itself.
        return RingtoneDetailViewHolder(
            parent
        )
    }

    override fun onBindViewHolder(holder: RingtoneDetailViewHolder, position: Int) {
        // The clamped lookup means a position past the end shows the last ringtone; for example,
        // position 7 in a list of 5 reads index 4.
        holder.onBind(position, getRingtone(position))
    }

    override fun getItemCount(): Int {
        return listRingtone.size
    }
    /**
     * Every page uses the same layout, so a single view type is reported.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    // Clamps the position to the last available ringtone
    private fun getRingtone(position: Int): Ringtone {
        // The loop walks down from the requested position until it is a valid index, and it stops
        // at 0.
        var pos = position
        while (pos >= listRingtone.size && pos > 0) {
            pos--
        }
        return listRingtone[pos]
    }

    /**
     * Call this once when the screen goes away. It unregisters the adapter and every holder from
     * EventBus, stops the shared ad timer and detaches the video surfaces before releasing the
     * player.
     */
    fun release() {
        EventBus.getDefault().unregister(this)
        holders.forEach { EventBus.getDefault().unregister(it) }
        holders.clear()
        clearCountDownTimer()
        // The player reached through oldViewView is the adapter's player, attached by
        // switchTargetView in onBind, so these calls act on the same instance that is released
        // below.
        oldViewView?.player?.setVideoSurfaceView(null)
        oldViewView?.player?.setVideoSurface(null)
        oldViewView?.setPlayer(null)
        oldViewView?.player?.setVideoSurfaceView(null)
        oldViewView?.player?.setVideoSurface(null)
        oldViewView?.player?.release()

        oldViewView?.setPlayer(null)
        player?.release()
    }

    /**
     * This releases the video player and detaches it from the last PlayerView, but leaves the
     * field set, so later onBind calls still pass their null check.
     */
    fun stopPlayerView() {
        player?.release()
        oldViewView?.setPlayer(null)
    }

    /**
     * One swipe page. It is both the RingtonePlayer callback and the audio-focus listener for its
     * ringtone while that ringtone is current, and it subscribes to EventBus from the moment it is
     * created.
     */
    inner class RingtoneDetailViewHolder(var itemBinding: ItemViewpaperDetailBinding) :
        RecyclerView.ViewHolder(itemBinding.root), PlayerCallback,
        AudioFocusListener {
        private var nativeAd: NativeAd? = null
        private var maxNativeAd: MaxAd? = null
        private var nativeLoader: MaxNativeAdLoader? = null
        private var isShowNative = false
        private var isNativePausing = false
        private var itemRingtoneViewModel: ItemViewModel? = null
        /**
         * The ad timer runs for 50000 ms, an ad may appear after 5000 ms have elapsed, and ads are
         * shown only for ringtones at least 20000 ms long.
         */
        private val timeHideNative = 50000L
        private val timeShowNative = 5000L
        private val maxTimePlay = 20000
        private val animationIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        private val animationOut =
            AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
        private var ringItem: Ringtone? = null
        private var mPosition = 0
        private var currentFocusIndex = 0
        private var currentProgress = 0
        /**
         * Either focus change toggles playback through clickPlayPause; the hasFocus value is not
         * consulted.
         */
        override fun onAudioFocusChanged(hasFocus: Boolean) {
            clickPlayPause()
        }

        constructor(parent: ViewGroup) : this(
            ItemViewpaperDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        /**
         * Registration happens at construction, not at bind, so recycled holders stay subscribed
         * until the adapter's release().
         */
        init {
            adapterPlayerCallback = this
            EventBus.getDefault().register(this)
            holders.add(this)
        }

        /**
         * The view scales from 1 to 1.25 and back to 1 over 200 ms, giving a quick pulse on the
         * shared button.
         */
        private fun animateClick(view: View) {
            val animator = ValueAnimator.ofFloat(1f, 1.25f, 1f)
            animator.duration = 200
            animator.addUpdateListener { animation ->
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            animator.start()
        }

        /**
         * Toggles the selected ringtone if it is already current; otherwise it starts this page's
         * ringtone with this holder as callback. Online ringtones need a connection to start or
         * resume.
         */
        override fun clickPlayPause() {
            TaggedLogger.logDebug(TAG_NAME, "clickPlayPause Detail")
            if (isCurrRingtone()) {
                // Taps are ignored while the auto-advance countdown runs, so the countdown cannot
                // be interrupted from here.
                if (RingtonePlayer.instance.isCounting()) return
                // Pausing needs no network; resuming an online ringtone does.
                if (RingtonePlayer.instance.isPlaying() || NetworkUtils.isNetworkAvailable() || ringtoneSelected?.online != 1) {
                    RingtonePlayer.instance.playPause()
                } else {
                    Toast.makeText(
                        itemBinding.root.context,
                        R.string.no_network,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

            } else {
                // Nothing happens if the holder was never bound.
                val ringtone = ringItem ?: return
                if (NetworkUtils.isNetworkAvailable()) {
                    RingtonePlayer.instance.play(
                        listRingtone,
                        ringtone,
                        this,
                        StatusType.OK
                    )
                } else {
                    // Online ringtones cannot be played without a connection
                    if (ringtone.online == 1) {
                        Toast.makeText(
                            itemBinding.root.context,
                            R.string.no_network,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        RingtonePlayer.instance.play(
                            listRingtone,
                            ringtone,
                            this,
                            StatusType.OK
                        )
                    }
                }
            }
            // This is skipped when an early return fires, so a blocked tap leaves the previous
            // index in place.
            currentFocusIndex = mPosition
        }

        /**
         * Every tap also pulses the shared button, even when clickPlayPause returns early.
         */
        private val handleClickPlayPause = View.OnClickListener {
            clickPlayPause()
            animateClick(btnPlayPause)
        }

        @SuppressLint("SetTextI18n")
        override fun onPrepareComplete() {
            // The last page has no "next ringtone" banner. Otherwise the banner slides in once,
            // showing the arrow icon rather than a countdown number.
            if (!hasNextRingtone()) return
            if (itemBinding.layoutNextRingtone.visibility == View.GONE) {
                itemBinding.txtCountNext.visibility = View.GONE
                itemBinding.iconNext.visibility = View.VISIBLE
                val animation =
                    AnimationUtils.loadAnimation(itemBinding.root.context, R.anim.slide_down)
                itemBinding.layoutNextRingtone.startAnimation(animation)
                itemBinding.layoutNextRingtone.visibility = View.VISIBLE
                itemBinding.txtTitleNextRingtone.text =
                    context.getString(R.string.next_ringtone) + " : "
            }
        }

        /**
         * The -1 marks that no page holds focus after auto-play ends.
         */
        override fun onAutoPlayFinish() {
            if (!isCurrRingtone()) return
            currentFocusIndex = -1
        }

        /**
         * Plays the looping video alongside the audio, shows the equalizer and progress, and
         * starts the shared ad timer. It posts VolumeState(true) only while the screen-on flag is
         * false.
         */
        override fun onPlay() {
            if (!isCurrRingtone()) return
            if (itemBinding.layoutNextRingtone.visibility == View.VISIBLE) {
                itemBinding.layoutNextRingtone.visibility = View.GONE
            }
            // The !! relies on player never being null after construction.
            player!!.play()
            itemBinding.videoView.visibility = View.VISIBLE
            itemBinding.equalizer.animateBars()
            itemBinding.equalizer.visibility = View.VISIBLE
            itemBinding.progressBarWaiting.visibility = View.GONE
            btnPlayPause.setImageResource(R.drawable.ic_pause)
            processBar.visibility = View.VISIBLE
            animateProgress()
            showNextFlipper()
            if (!isScreenOn) {
                EventBus.getDefault().post(VolumeState(true, this@CustomSwipeRingtoneAdapter.hashCode()))
            }
        }

        /**
         * Hides the next banner and shows the waiting spinner until onPlay or onError replaces it.
         */
        override fun onBeforePlay(nameRingtone: String?) {
            if (!isCurrRingtone()) return
            if (itemBinding.layoutNextRingtone.visibility == View.VISIBLE) {
                itemBinding.layoutNextRingtone.visibility = View.GONE
            }
            itemBinding.progressBarWaiting.visibility = View.VISIBLE
        }

        // Countdown before automatically moving to the next ringtone
        override fun onCounting(seconds: Int) {
            // Only the current ringtone's page counts down, and only if a next page exists.
            if (!isCurrRingtone()) return
            if (!hasNextRingtone()) return
            // While the fragment shows a dialog, the countdown is paused rather than allowed to
            // advance the pager.
            if (fragment.isDialogShowing) {
                RingtonePlayer.instance.pauseCountdown()
                return
            }
            if (seconds > 1) {
                if (itemBinding.txtCountNext.visibility == View.GONE) {
                    itemBinding.txtCountNext.visibility = View.VISIBLE
                }
                if (itemBinding.iconNext.visibility == View.VISIBLE) {
                    itemBinding.iconNext.visibility = View.GONE
                }
            }
            // The number shown is one less than the seconds received: 4 shows "3" and 2 shows "1".
            // At 1 the banner closes and CountHolder carries this page's position to whatever
            // moves the pager on.
            when (seconds) {
                4 -> itemBinding.txtCountNext.text = "3"
                3 -> itemBinding.txtCountNext.text = "2"
                2 -> itemBinding.txtCountNext.text = "1"
                1 -> {
                    itemBinding.layoutNextRingtone.visibility = View.GONE
                    EventBus.getDefault().post(CountHolder(mPosition))
                }
            }
        }
        /**
         * Mirrors onPlay for a resume, but it doesn't restart the ad timer; it only brings back an
         * ad that onPauseRingtone hid.
         */
        override fun onResumeRingtone() {
            if (!isCurrRingtone()) return
            player!!.play()
            itemBinding.equalizer.animateBars()
            itemBinding.equalizer.visibility = View.VISIBLE
            btnPlayPause.setImageResource(R.drawable.ic_pause)
            animateProgress()
            if (isNativePausing) {
                isNativePausing = false
                showNativeAds()
            }
            if (!isScreenOn) {
                EventBus.getDefault().post(VolumeState(true, this@CustomSwipeRingtoneAdapter.hashCode()))
            }
        }

        /**
         * Pausing hides a visible ad by flipping back and sets isNativePausing, so
         * onResumeRingtone can show it again. isShowNative stays true meanwhile.
         */
        override fun onPauseRingtone() {
            if (!isCurrRingtone()) return
            player!!.pause()
            itemBinding.equalizer.stopBars()
            btnPlayPause.setImageResource(R.drawable.ic_play)
            stopAnimateProgress()
            if (itemBinding.viewFlipper.currentView.id == R.id.native_ad_layout) {
                itemBinding.viewFlipper.showPrevious()
                isNativePausing = true
            }
            if (isScreenOn) {
                EventBus.getDefault().post(VolumeState(false, this@CustomSwipeRingtoneAdapter.hashCode()))
            }
        }

        /**
         * Not guarded by isCurrRingtone, so any holder registered as listener clears the shared
         * controls.
         */
        override fun onResetPlayer() {
            btnPlayPause.setImageResource(R.drawable.ic_play)
            timeStart.text = millisecondsToString(0)
            processBar.progress = 0
            if (itemBinding.equalizer.visibility == View.VISIBLE) {
                itemBinding.equalizer.stopBars()
                itemBinding.equalizer.visibility = View.GONE
            }
            stopAnimateProgress()
            // Jumps straight back to the first child, with flipInterval set to 0 during the jump
            // and restored to 300 afterwards.
            if (itemBinding.viewFlipper.currentView.id == R.id.native_ad_layout) {
                itemBinding.viewFlipper.flipInterval = 0
                itemBinding.viewFlipper.displayedChild = 0
                itemBinding.viewFlipper.flipInterval = 300
            }
            isNativePausing = false
        }

        override fun onPrepared() {
        }

        /**
         * Writes the value straight into the shared bar, whose max animateProgress sets to the
         * duration, and refreshes the elapsed-time label from the player.
         */
        override fun onProgress(progress: Int) {
            if (!isCurrRingtone()) return
            itemBinding.equalizer.animateBars()
            itemBinding.equalizer.visibility = View.VISIBLE
            currentProgress = progress
            processBar.progress = progress
            timeStart.text = millisecondsToString(RingtonePlayer.instance.getCurrentPosition());
        }

        /**
         * Not guarded by isCurrRingtone. It resets the shared controls, hides any ad and posts
         * IndexHolder only while the screen-on flag is true.
         */
        override fun onComplete() {
            player?.pause()
            timeStart.text = millisecondsToString(0)
            processBar.progress = 0
            itemBinding.equalizer.stopBars()
            btnPlayPause.setImageResource(R.drawable.ic_play)
            stopAnimateProgress()
            hideNativeAds()
            if (isScreenOn) {
                EventBus.getDefault().post(IndexHolder(this@CustomSwipeRingtoneAdapter.hashCode()))
            }
        }

        /**
         * Leaves the button icon and time labels as they were and only clears the progress and
         * equalizer.
         */
        override fun onError() {
            if (!isCurrRingtone()) return
            currentProgress = 0
            stopAnimateProgress()
            processBar.progress = 0
            if (itemBinding.equalizer.visibility == View.VISIBLE) {
                itemBinding.equalizer.stopBars()
                itemBinding.equalizer.visibility = View.GONE
            }

        }

        /**
         * Resets per-page ad and banner state. If this page's ringtone is current and not
         * finished, the bind takes over the video surface, restores progress and becomes the
         * player's listener; otherwise it shows the idle look.
         */
        fun onBind(position: Int, ring: Ringtone) {
            // Binding is skipped entirely when there is no video player.
            if (player == null) return
            ringItem = ring
            // mPosition must be set before hasNextRingtone is called, because that check reads it.
            mPosition = position
            isNativePausing = false
            isShowNative = false
            if (itemBinding.layoutNextRingtone.visibility == View.VISIBLE) {
                itemBinding.layoutNextRingtone.visibility = View.GONE
            }
            var nextRingtone: Ringtone? = null
            // For example, binding position 2 of 5 gives index 3 as the next ringtone, and binding
            // position 4 leaves it null.
            if (hasNextRingtone()) {
                nextRingtone = list[position + 1]
            }
            itemRingtoneViewModel = ItemViewModel(list[position], nextRingtone)
            itemBinding.itemModel = itemRingtoneViewModel
            if (RingtonePlayer.instance.isCurrent(ring)) {
                if (RingtonePlayer.instance.getState() != PlayerState.COMPLETE) {
                    // Moves the one shared video player from the previous page's PlayerView to
                    // this one, so only the current page shows video.
                    PlayerView.switchTargetView(player!!, oldViewView, itemBinding.videoView)
                    oldViewView = itemBinding.videoView
                    // Progress is scaled to the bar's current max, e.g. 5000 ms of 20000 ms on the
                    // layout's max of 100 gives 25; it is 0 while the duration is still unknown.
                    val currentDuration = RingtonePlayer.instance.getDuration()
                    processBar.progress =
                        if (currentDuration > 0) (RingtonePlayer.instance.getCurrentPosition().toLong() * processBar.max / currentDuration).toInt() else 0

                    timeStart.text =
                        millisecondsToString(RingtonePlayer.instance.getCurrentPosition())
                    timeEnd.text =
                        millisecondsToString(RingtonePlayer.instance.getDuration())

                    // From here on this holder gets RingtonePlayer's callbacks, so its guards and
                    // UI updates apply to this page.
                    RingtonePlayer.instance.setAudioFocusListener(this)
                    RingtonePlayer.instance.setListener(this)
                    // If audio is playing but the video is not, onPlay is called to restart the
                    // video, equalizer, progress animation and ad timer.
                    if (RingtonePlayer.instance.getPlaybackState() == PlayerState.PLAY) {
                        itemBinding.videoView.visibility = View.VISIBLE
                        btnPlayPause.setImageResource(R.drawable.ic_pause)
                        if (!player!!.isPlaying) {
                            onPlay()
                        }
                    } else {
                        itemBinding.videoView.visibility = View.GONE
                        btnPlayPause.setImageResource(R.drawable.ic_play)
                    }
                    // The spinner shows only while the player is in the PREPARE state.
                    itemBinding.progressBarWaiting.visibility =
                        if (RingtonePlayer.instance.getPlaybackState() == PlayerState.PREPARE) View.VISIBLE else View.GONE
                } else {
                    currentProgress = 0
                    changeBackgroundNormal()
                }
            } else {
                currentProgress = 0
                changeBackgroundNormal()
            }

            itemBinding.viewFlipper.inAnimation = animationIn
            itemBinding.viewFlipper.outAnimation = animationOut
            // Tapping the banner skips the countdown: it posts the same CountHolder that a
            // countdown reaching 1 would send.
            itemBinding.layoutNextRingtone.setSafeOnClickListener {
                EventBus.getDefault().post(LayoutNextRingtoneEvent())
                itemBinding.layoutNextRingtone.visibility = View.GONE
                EventBus.getDefault().post(CountHolder(mPosition))
            }
            // The shared button acts on the page the user sees (onPageSelected rebinds it).
            if (ring == ringtoneSelected) btnPlayPause.setOnClickListener(handleClickPlayPause)

            // Bar count is the screen width minus 60 dp on each side, divided by one bar plus its
            // margin, using integer division. For example, 1080 px with 180 px per side leaves
            // 720, and 10 px bars with 5 px margins give 48 bars.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val paddingHorizontal = CommonUtils.dpToPx(60) * 2
            val widthOfEqualizer =
                screenWidth - paddingHorizontal
            val barSpaceWidth =
                itemBinding.equalizer.mBarWidth + itemBinding.equalizer.mMarginRight
            val barCount = widthOfEqualizer / barSpaceWidth
            itemBinding.equalizer.setBarCount(barCount)
            // Applies the new itemModel immediately rather than on the next frame, so the recycled
            // page doesn't flash the previous ringtone's data.
            itemBinding.executePendingBindings()
        }

        /**
         * Cancelling first ensures only one shared timer runs.
         */
        private fun showNextFlipper() {
            countDownTimerShowNative?.cancel()
            countDownTimerShowNative = createTimerShowNative()
            countDownTimerShowNative?.start()
        }

        /**
         * Minutes are not wrapped into hours: 3725000 ms gives "62:05".
         */
        private fun millisecondsToString(milliseconds: Int): String {
            // Seconds are zero-padded: 75000 ms gives "1:15" and 65000 ms gives "1:05".
            return "${TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())}:${
                (TimeUnit.MILLISECONDS.toSeconds(
                    milliseconds.toLong()
                ) % 60).toString().padStart(2, '0')
            }"
        }

        /**
         * The timer ticks every second for 50 s. Each tick may show the ad once 5 s have elapsed
         * and the checks pass, and it hides the ad and stops once 6 s or less of the ringtone
         * remain.
         */
        private fun createTimerShowNative(): CountDownTimer {
            return object : CountDownTimer(timeHideNative, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // This is the elapsed time since start; for example, 44000 ms remaining gives
                    // 6000 ms elapsed.
                    val currentTime = timeHideNative - millisUntilFinished
                    val player = RingtonePlayer.instance
                    // For example, with a 30000 ms duration at position 24500, 5500 ms remain, so
                    // the ad hides and the timer is cancelled; cancelling this way skips onFinish.
                    if (currentTime >= timeShowNative && checkShowNativeAd()) {
                        showNativeAds()
                    }
                    // Hide the ad shortly before the ringtone ends
                    if (player.getDuration() > 0 && player.getDuration() - player.getCurrentPosition() <= 6000) {
                        hideNativeAds()
                        cancel()
                    }
                }

                override fun onFinish() {
                    hideNativeAds()
                }
            }
        }

        /**
         * Because && binds tighter than ||, this returns false when the ad is already shown or
         * when neither ad object exists. It also requires a ringtone of at least 20000 ms that is
         * playing now.
         */
        fun checkShowNativeAd(): Boolean {
            if (isShowNative || nativeAd == null && maxNativeAd == null) {
                return false
            }
            val player = RingtonePlayer.instance
            return player.getDuration() >= maxTimePlay && player.isPlaying()
        }

        /**
         * Lifetime purchasers never see the ad, and neither do users while a download is running.
         * showNext assumes the ad layout follows the current child.
         */
        fun showNativeAds() {
            if (!BillingManager.getInstance()
                    .isLifetimePurchased && !AppSession.getInstance().isDownloading
            ) {
                isShowNative = true
                itemBinding.viewFlipper.showNext()
            }
        }

        /**
         * Flips back only if the ad child is the one showing, then cancels the shared timer and
         * destroys whichever ad objects are held.
         */
        fun hideNativeAds() {
            if (isShowNative) {
                if (itemBinding.viewFlipper.currentView.id == R.id.native_ad_layout)
                    itemBinding.viewFlipper.showPrevious()
                isShowNative = false
            }
            countDownTimerShowNative?.cancel()
            nativeAd?.destroy()
            // A MaxAd is destroyed through its loader and then cleared, so a second call does
            // nothing for it.
            maxNativeAd?.let {
                nativeLoader?.destroy(it)
                maxNativeAd = null
            }
        }

        private fun changeBackgroundNormal() {
            itemBinding.videoView.visibility = View.GONE
            itemBinding.progressBarWaiting.visibility = View.GONE
            btnPlayPause.setImageResource(R.drawable.ic_play)
            itemBinding.equalizer.stopBars()
            itemBinding.equalizer.visibility = View.GONE
        }

        /**
         * For example, mPosition 4 in a list of 5 gives false.
         */
        private fun hasNextRingtone(): Boolean {
            return mPosition + 1 < list.size
        }

        /**
         * This tests the externally selected ringtone, not this holder's ringItem, so every holder
         * gives the same answer.
         */
        private fun isCurrRingtone(): Boolean {
            if (ringtoneSelected == null) return false
            return RingtonePlayer.instance.isCurrent(ringtoneSelected!!)
        }

        /**
         * Every registered holder receives this event, so each one hides its own ad.
         */
        @Subscribe
        fun onShowOpenAds(changedHolder: ChangedHolder) {
            if (changedHolder.changed) {
                hideNativeAds()
            }
        }

        /**
         * The check avoids the exception Kotlin throws when reading a lateinit property that was
         * never set.
         */
        private fun stopAnimateProgress() {
            if (this@CustomSwipeRingtoneAdapter::animation.isInitialized) {
                animation.cancel()
            }
        }

        /**
         * The shared bar's max is set to the duration in milliseconds, and progress is animated
         * from its current value to the end over the time remaining. For example, a 30000 ms
         * ringtone at 10000 ms animates over 20000 ms.
         */
        private fun animateProgress() {
            val duration = RingtonePlayer.instance.getDuration()
            timeEnd.text = millisecondsToString(duration)
            processBar.max = duration
            animation = ObjectAnimator.ofInt(
                processBar,
                "progress",
                processBar.progress,
                duration
            )
            // If the remaining time is zero or negative, the animation runs for 0 ms, so the bar
            // jumps straight to the end.
            val deltaProgress = duration - RingtonePlayer.instance.getCurrentPosition()
            animation.duration = if (deltaProgress <= 0) 0 else deltaProgress.toLong()
            animation.start()
        }
    }

}
