/*
 * Shows a popup from its own layout that closes on either button or when a main-thread timer
 * fires, and on confirm also reports to the listener. The setters chain. bindView arms the timer
 * and onDismissStart cancels it.
 */
package alert

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tormevel.best.ringtones2017.R
import dialog.BasePopup

/**
 * The no-ads header alert: slides in from the top, offers going VIP (PopupListener.onConfirm) and
 * dismisses itself after the set duration.
 */
class AlertDialogBuilder(activity: Activity) : BasePopup(activity) {

    interface PopupListener {
        fun onConfirm(headerAlert: BasePopup)
    }

    private var durationMillis = 10_000L
    private var listener: PopupListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is one instance, so removeCallbacks cancels exactly the timer that postDelayed queued.
     */
    private val dismissRunnable = Runnable { dismiss() }

    fun setDuration(millis: Long): AlertDialogBuilder {
        durationMillis = millis
        return this
    }

    fun setListener(listener: PopupListener?): AlertDialogBuilder {
        this.listener = listener
        return this
    }

    override fun createView(): ViewGroup =
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_ads_alert, null) as ViewGroup

    override fun bindView(view: ViewGroup) {
        view.findViewById<android.view.View>(R.id.btn_no_ads_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm(this)
        }
        view.findViewById<android.view.View>(R.id.btn_no_ads_close).setOnClickListener { dismiss() }
        // This clears a timer left from an earlier bind. durationMillis is read here, so
        // setDuration must run before bindView to take effect (default 10 000 ms).
        handler.removeCallbacks(dismissRunnable)
        handler.postDelayed(dismissRunnable, durationMillis)
    }

    override fun onDismissStart() {
        handler.removeCallbacks(dismissRunnable)
    }
}
