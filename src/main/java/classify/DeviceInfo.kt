package classify

import android.content.Context
import android.os.Build

/**
 * The device's name as the user classification compares it with the remote top-device list:
 * manufacturer and model ("samsung SM-G991B"), the model alone when it already starts with the
 * manufacturer.
 */
object DeviceInfo {
    fun getDeviceName(context: Context): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    }
}
