package com.tormevel.best.ringtones2017

import android.app.Application
import android.app.Instrumentation
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.provider.MediaStore
import android.provider.Settings
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The host's part of a start that Robolectric leaves out (robolectric issue 8461): a device runs the manifest's
 * androidx start-up provider (WorkManager, process lifecycle) before Application.onCreate, has an ANDROID_ID, and its
 * runtime has installed a default uncaught-exception handler. And a device's system creates a service of the app that is
 * bound (once) and hands its onBind binder to the caller; Robolectric hands a null binder and creates nothing.
 * A device's activities have their own display-bound
 * context (the adaptive banner reads activity.display); Robolectric gives them one when asked. A device has a media
 * provider (HostMediaProvider).
 * Registered for every test in robolectric.properties.
 */
@Implements(Instrumentation::class)
class HostStartup : ShadowInstrumentation() {
    @Implementation
    protected fun callApplicationOnCreate(app: Application) {
        System.setProperty("robolectric.createActivityContexts", "true")
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.setupContentProvider(HostMediaProvider::class.java, MediaStore.AUTHORITY)
        // What InitializationProvider.onCreate does: start every initializer its manifest meta-data names.
        AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize").apply { isAccessible = true }
            .invoke(AppInitializer.getInstance(app))
        app.onCreate()
    }

    private val bound = HashMap<ComponentName, IBinder?>()

    override fun getServiceConnectionDataWrapper(intent: Intent): ServiceConnectionDataWrapper {
        val given = super.getServiceConnectionDataWrapper(intent)
        if (given !== defaultServiceConnectionData) return given
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
        if (info == null || info.packageName != app.packageName) return given
        val component = ComponentName(info.packageName, info.name)
        val binder = bound.getOrPut(component) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create().get()
            service.onBind(intent)
        }
        return ServiceConnectionDataWrapper(component, binder)
    }
}
