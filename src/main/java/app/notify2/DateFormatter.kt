/*
 * Formats a Date with a new SimpleDateFormat in the default locale.
 */
package app.notify2

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Date.format2(format: String) : String {
    return SimpleDateFormat(format).format(this)
}
