/*
 * Shows a timed VIP offer popup. Each show rebinds the layout, starts a looping pulse on the icon,
 * fills in a discount subtitle from subscription data and schedules an automatic dismiss. Once the
 * enter animation ends, the popup plays the default notification sound and reports playback as
 * started. When dismissal begins, it stops the sound, reports playback as stopped, and cancels
 * both the pending timeout and the pulse. The icon and the confirm button dismiss the popup and
 * notify onConfirm; the close icon only dismisses it.
 */
package dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.tormevel.best.ringtones2017.R
import utils.CountdownFormatter
import util.ViewAnimUtils
import app.billing.BillingManager
import prefs.AppPrefs

class VipPopup(
    activity: Activity
) : BasePopup(activity) {

    interface PopupListener {
        fun onConfirm(popup: BasePopup)
        fun onPlaybackChanged(isPlaying: Boolean)
    }

    /**
     * Kept so stopRingtone can stop the sound started in onShown. It is cleared only when it was
     * still playing.
     */
    private var ringtone: Ringtone? = null
    /**
     * Defaults to 10 seconds. It is read when bindView schedules the timeout, so it must be set
     * before show.
     */
    private var durationMillis: Long = 10_000L
    private var listener: PopupListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so the same runnable can be removed in onDismissStart.
     */
    private val dismissRunnable = Runnable { onTimeout() }
    private var pulseAnim: AnimatorSet? = null

    private var title: String? = null
    private var subtitle: String? = null


    override fun createView(): ViewGroup {
        return LayoutInflater.from(getActivity())
            .inflate(R.layout.layout_vip_popup, null) as ViewGroup
    }

    override fun onDismissStart() {
        super.onDismissStart()
        stopRingtone(getActivity())
        listener?.onPlaybackChanged(false)
        // Removing the timeout stops a stale one from firing during a later show and cutting that
        // display short.
        handler.removeCallbacks(dismissRunnable)
        // Listeners go first because the end listener restarts the set, and cancelling an
        // AnimatorSet also delivers its end callback.
        pulseAnim?.removeAllListeners()
        pulseAnim?.cancel()
        pulseAnim = null
    }

    override fun onShown() {
        super.onShown()
        playRingtone(getActivity())
        listener?.onPlaybackChanged(true)
    }


    private fun playRingtone(context: Context) {
        try {
            // Either lookup can return null. In that case nothing plays and ringtone keeps its
            // previous value.
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
            val tone = RingtoneManager.getRingtone(context, uri) ?: return
            ringtone = tone
            tone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopRingtone(context: Context) {
        try {
            if (ringtone?.isPlaying == true) {
                ringtone?.stop()
                ringtone = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun bindView(view: ViewGroup) {
        val ivVip = view.findViewById<View>(R.id.iv_vip)

        // Pulsing scale animation, restarted whenever it ends
        val scaleUpX = ObjectAnimator.ofFloat(ivVip, "scaleX", 1.2f)
        val scaleUpY = ObjectAnimator.ofFloat(ivVip, "scaleY", 1.2f)
        val scaleDownX = ObjectAnimator.ofFloat(ivVip, "scaleX", 1.0f)
        val scaleDownY = ObjectAnimator.ofFloat(ivVip, "scaleY", 1.0f)
        scaleUpX.duration = 500
        scaleUpY.duration = 500
        scaleDownX.duration = 500
        scaleDownY.duration = 500

        val scaleDown = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            // The icon scales up on both axes for 500 ms, then back to 1.0, so one cycle lasts
            // about a second. The end listener restarts the set, giving a continuous pulse until
            // it is cancelled.
            play(scaleUpX).with(scaleUpY).before(scaleDownX).before(scaleDownY)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    start()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }


        pulseAnim = scaleDown

        ivVip.setOnClickListener {
            onPrimaryClick(this, it)
        }

        val close = view.findViewById<View>(R.id.iv_close)
        close.setOnClickListener {
            onCloseClick(this, it)
        }
        val btnConfirm = view.findViewById<View>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            onSecondaryClick(this, it)
        }
        // Any value other than true, including null, hides the title view.
        if (AppPrefs.getInstance(getActivity()).isOfferEnabled() != true) {
            val tvTimer = view.findViewById<TextView>(R.id.tv_title)
            if (tvTimer != null) {
                ViewAnimUtils.gone(tvTimer)
            }
        }

        val map =
            BillingManager.getInstance().subscriptionMap.value as HashMap<String, ProductDetails>?

        val price = map?.let { CountdownFormatter.getDiscountPercent(it) }

        title?.let {
            view.findViewById<TextView>(R.id.tv_title)?.apply {
                text = it
            }
        }

        view.findViewById<TextView>(R.id.tv_subtitle)?.apply {
            val res = getActivity().getString(R.string.get_off_on_your_vip)
            // Put the computed value in place of "30" in the string
            val text = res.replace("30", price.toString())
            this.text = text
        }

        // A subtitle set here replaces the discount text written just above.
        subtitle?.let {
            view.findViewById<TextView>(R.id.tv_subtitle)?.apply {
                text = it
            }
        }

        // The timeout starts at bind time, before the enter animation finishes. onTimeout calls
        // dismiss, which is ignored if the popup is already hidden or animating out.
        handler.postDelayed(
            dismissRunnable,
            durationMillis
        )
    }

    private fun onPrimaryClick(popup: VipPopup, view: View) {
        // When the popup is showing, dismiss stops the sound and reports playback false before
        // onConfirm reaches the listener.
        popup.dismiss()
        listener?.onConfirm(popup)
    }

    private fun onCloseClick(popup: VipPopup, view: View) {
        popup.dismiss()
    }

    private fun onSecondaryClick(popup: VipPopup, view: View) {
        popup.dismiss()
        listener?.onConfirm(popup)
    }

    private fun onTimeout() {
        dismiss()
    }

    /**
     * Returns this for chaining. The new duration applies from the next show.
     */
    fun setDuration(millis: Long): VipPopup {
        durationMillis = millis
        return this
    }

    fun setListener(listener: PopupListener?): VipPopup {
        this.listener = listener
        return this
    }
}
