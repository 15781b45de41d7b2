package components

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Switches one of the app's own components (an activity alias, a receiver) on or off in the package
 * manager, without killing the app.
 */
object ComponentUtils {
    fun setComponentEnabled(context: Context, component: Class<*>, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, component), state, PackageManager.DONT_KILL_APP
        )
    }

    fun enableComponent(context: Context, component: Class<*>) = setComponentEnabled(context, component, true)

    fun disableComponent(context: Context, component: Class<*>) = setComponentEnabled(context, component, false)
}
