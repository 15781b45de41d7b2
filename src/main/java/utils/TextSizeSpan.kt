package utils

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Sets the text size of a span to [size] pixels. */
class TextSizeSpan(private val size: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.textSize = size
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSize = size
    }
}
