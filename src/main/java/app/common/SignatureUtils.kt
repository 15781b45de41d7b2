package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

/** The app's signing certificate as the IAP server checks it: Base64 of its SHA-1, "" when it can't be read. */
object SignatureUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String = try {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull()
        if (signature == null) "" else {
            val digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
            Base64.encodeToString(digest, Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        ""
    }
}
