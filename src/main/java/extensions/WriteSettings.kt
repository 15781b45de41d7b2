package extensions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Opens the system screen where the user allows this app to modify system settings; the answer
 * comes back to the fragment's onActivityResult with request code 222.
 */
@Suppress("DEPRECATION")
fun Fragment.requestWriteSettings() {
    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
    intent.data = Uri.parse("package:" + requireContext().packageName)
    startActivityForResult(intent, 222)
}
