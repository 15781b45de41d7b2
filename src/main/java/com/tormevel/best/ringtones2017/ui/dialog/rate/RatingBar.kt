package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Five tappable stars. Tapping a star sets the rating to its number and tells the listener the
 * old and the new rating.
 */
class RatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChanged(ratingBar: RatingBar?, oldRating: Int, newRating: Int)
    }

    private var listener: OnRatingChangeListener? = null
    private val stars = mutableListOf<ImageView>()
    var rating = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    /** Builds the stars, each a fifth of the activity's width at most 48 dp. */
    fun setLayout(activity: Activity) {
        removeAllViews()
        stars.clear()
        val density = activity.resources.displayMetrics.density
        val size = minOf((48 * density).toInt(), activity.resources.displayMetrics.widthPixels / 7)
        for (i in 1..STAR_COUNT) {
            val star = ImageView(activity)
            star.setImageResource(android.R.drawable.btn_star_big_off)
            star.setOnClickListener { setRating(i) }
            addView(star, LayoutParams(size, size))
            stars.add(star)
        }
        showRating()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setRating(newRating: Int) {
        val old = rating
        rating = newRating.coerceIn(0, STAR_COUNT)
        showRating()
        listener?.onRatingChanged(this, old, rating)
    }

    private fun showRating() {
        stars.forEachIndexed { index, star ->
            star.setImageResource(
                if (index < rating) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
    }

    private companion object {
        const val STAR_COUNT = 5
    }
}
