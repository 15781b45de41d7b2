package com.tormevel.best.ringtones2017

import android.app.Application
import android.app.Instrumentation
import android.provider.Settings
import androidx.startup.AppInitializer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The host's part of a start that Robolectric leaves out (robolectric issue 8461): a device runs the manifest's
 * androidx start-up provider (WorkManager, process lifecycle) before Application.onCreate, has an ANDROID_ID, and its
 * runtime has installed a default uncaught-exception handler. A device's activities have their own display-bound
 * context (the adaptive banner reads activity.display); Robolectric gives them one when asked.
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
        // What InitializationProvider.onCreate does: start every initializer its manifest meta-data names.
        AppInitializer::class.java.getDeclaredMethod("discoverAndInitialize").apply { isAccessible = true }
            .invoke(AppInitializer.getInstance(app))
        app.onCreate()
    }
}
