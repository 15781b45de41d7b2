package app.update

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.TaggedLogger
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.main.inappupdate.DisableSwipeBehavior

/**
 * Play in-app update for the main screen: asks Play for a flexible update when one is available,
 * and once it is downloaded shows a snackbar that cannot be swiped away whose action installs it.
 */
class InAppUpdateManager(private val activity: Activity) {
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloaded()
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(destroyed: Activity) {
            if (destroyed !== activity) return
            appUpdateManager.unregisterListener(installListener)
            destroyed.application.unregisterActivityLifecycleCallbacks(this)
        }
        override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(started: Activity) {}
        override fun onActivityResumed(resumed: Activity) {}
        override fun onActivityPaused(paused: Activity) {}
        override fun onActivityStopped(stopped: Activity) {}
        override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
    }

    init {
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE)
            }
        }
    }

    /** Called from the activity's onActivityResult; a refused or failed update is only logged. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            TaggedLogger.logInfo(TAG_NAME, "update flow ended with result $resultCode")
            appUpdateManager.unregisterListener(installListener)
        }
    }

    /** Called on resume: an update downloaded while the app was away is offered again. */
    fun checkPendingUpdate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) showUpdateDownloaded()
        }
    }

    private fun showUpdateDownloaded() {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(root, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.update_restart) { appUpdateManager.completeUpdate() }
        // Swiping a snackbar away only works inside a CoordinatorLayout; there the behaviour is replaced.
        (snackbar.view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = DisableSwipeBehavior()
        snackbar.show()
    }

    companion object {
        private const val TAG_NAME = "InAppUpdateManager"
        private const val REQUEST_CODE = 1101
    }
}
