/*
 * Small helpers for notifications: one keeps a time within daytime hours, and the other reads a
 * raw JSON resource into NotifyData entries.
 */
package app.notify2

import android.content.Context
import app.notify.NotifyData
import app.util.TaggedLogger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.LocalDateTime

object NotifyHelper {

    fun clampHour(time: LocalDateTime) : LocalDateTime {
        // Hours 8 through 22 pass unchanged; 23:40 becomes 08:40 on the same date, not the next
        // day.
        return if (time.hour in 8..22) time else time.withHour(8)
    }

    fun loadNotifies(context: Context, resourceId: Int) : List<NotifyData>? {
        return try {
            context.resources.openRawResource(resourceId).bufferedReader().use {
                val json = it.readText()
                val notifies = Gson().fromJson<List<NotifyData>>(json, object : TypeToken<List<NotifyData>>() {}.type)
                TaggedLogger.logDebug("NotifyHelper", "readNotifyFromFile "+notifies)
                notifies
            }
        } catch (e: JsonParseException) {
            return null
        } catch (e: IOException) {
            return null
        }
    }
}
