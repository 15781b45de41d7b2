package common

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The date and time shown on rows of the request list, in GMT+0. */
object DateFormatter {
    val instance = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT+0") }
}
