package utils

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import java.util.Locale
import java.util.concurrent.TimeUnit

/** View and price helpers of the IAP screens. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Shows the view by fading it in. */
fun View.fadeIn(duration: Long = 500L) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** A click listener that ignores repeated taps within [interval] ms. */
fun View.setOnSafeClick(interval: Long = 600L, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/** Shows a remaining time in milliseconds as HH:mm:ss. */
fun TextView.setText(millis: Long) {
    val h = TimeUnit.MILLISECONDS.toHours(millis)
    val m = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val s = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    text = String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
}

/** The recurring price of a subscription (see CountdownFormatter.getPricingPhase). */
fun ProductDetails?.pricingPhase(): ProductDetails.PricingPhase? = CountdownFormatter.getPricingPhase(this)

fun ProductDetails?.getPricingPhase(): ProductDetails.PricingPhase? = CountdownFormatter.getPricingPhase(this)
