/*
 * Reports whether the device has an active network carried over Wi-Fi, cellular or Ethernet,
 * fetching the connectivity service from the application instance on first use.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.tormevel.best.ringtones2017.application.MainApplication

object NetworkUtils {

    /**
     * Filled on the first call and reused on every later one.
     */
    private var connectivityManager: ConnectivityManager? = null

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        if (connectivityManager == null) {
            connectivityManager = MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        val manager = connectivityManager ?: return false

        // No active network, or no capabilities for it, yields false instead of an error.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
