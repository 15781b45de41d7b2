package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device id the IAP server knows this install by (ANDROID_ID). */
object DeviceUtils {
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
