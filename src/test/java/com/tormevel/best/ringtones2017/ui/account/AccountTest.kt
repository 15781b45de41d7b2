package com.tormevel.best.ringtones2017.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import app.iap.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()

    // One server for the class: the app's singletons (prefs helper, clients) keep the first test's settings.
    private val server: ContentServer get() = shared ?: Host.startServer(app).also { shared = it }

    @Before fun start() { server; ApiClient.createInstance(app) }

    companion object {
        private var shared: ContentServer? = null

        @JvmStatic @AfterClass fun stop() { shared?.stop() }
    }

    private fun settle(until: () -> Boolean) {
        repeat(60) { if (until()) return; Host.idle(); Thread.sleep(50) }
    }

    private fun menu(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idle(3)
        Host.tap(activity, "Menu")
        Host.idle(2)
        return activity
    }

    private fun texts(a: Activity) = Host.texts(a.window.decorView.rootView)

    @Test fun explore() {
        val a = menu()
        println("signed out: " + texts(a))
        Host.tap(a, "layoutLogin"); Host.idle(1)
        val signIn = shadowOf(a).nextStartedActivityForResult
        println("sign-in intent ${signIn?.intent}")
        println("request code ${signIn.requestCode}")
        println("dispatched " + a.activityResultRegistry.dispatchResult(signIn.requestCode, Activity.RESULT_OK, Intent().putExtra("email", "user@example.com")))
        Host.idle(1)
        println("google account: ${GoogleSignIn.getLastSignedInAccount(app)?.email}")
        settle { BillingManager.getInstance().signedInAccount.value != null }
        println("billing account: ${BillingManager.getInstance().signedInAccount.value}")
        Host.idle(1)
        println("signed in: " + texts(a))
        Host.tap(a, "layoutLogin"); Host.idle(1)
        settle { false }
        val manage = a.supportFragmentManager.findFragmentById(R.id.frame_container)
        println("manage: $manage " + Host.texts(manage!!.requireView()))
        Host.tap(a, "btnDeleteAccount"); Host.idle(1)
        val del = a.supportFragmentManager.findFragmentById(R.id.frame_container)!!
        println("delete: $del " + Host.texts(del.requireView()))
        del.requireView().findViewById<CheckBox>(R.id.checkboxAgree).isChecked = true
        del.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        Host.idle(2)
        println("after delete: toast ${ShadowToast.getTextOfLatestToast()} account ${BillingManager.getInstance().signedInAccount.value} top ${a.supportFragmentManager.findFragmentById(R.id.frame_container)}")
        println("menu: " + texts(a))
    }
}
