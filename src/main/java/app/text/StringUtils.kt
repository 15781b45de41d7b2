package app.text

import android.text.TextUtils

object StringUtils {
    // Makes a feedback option safe to put into the feedback form text
    @JvmStatic
    fun escape(value: String?): String = TextUtils.htmlEncode(value.orEmpty())
}
