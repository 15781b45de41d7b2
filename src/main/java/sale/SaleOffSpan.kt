package sale

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Moves the spanned text (the "%" of the sale-off percent) up by [shiftRatio] of the text size;
 * 0 keeps it on the baseline.
 */
class SaleOffSpan(private val shiftRatio: Float) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = shift(paint)

    override fun updateMeasureState(paint: TextPaint) = shift(paint)

    private fun shift(paint: TextPaint) {
        paint.baselineShift -= (paint.textSize * shiftRatio).toInt()
    }
}
