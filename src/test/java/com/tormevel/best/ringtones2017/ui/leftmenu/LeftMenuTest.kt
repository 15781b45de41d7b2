package com.tormevel.best.ringtones2017.ui.leftmenu

import android.content.Intent
import app.billing.BillingManager
import app.homepage.InitConfigUseCase
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.faq.FAQActivity
import contentserver.ContentServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LeftMenuTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before fun start() { server = Host.startServer(app); InitConfigUseCase.configureUrls(null) }
    @After fun stop() { server.stop() }

    private fun menu(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idle(3)
        Host.tap(activity, "Menu")
        Host.idle(2)
        return activity
    }

    private fun dump(activity: MainActivity, what: String) {
        println("=== $what")
        activity.supportFragmentManager.fragments.forEach { println("  fragment ${it.javaClass.simpleName}") }
        Host.texts(activity.window.decorView.rootView).forEach { println("  text: $it") }
    }

    private fun settle(until: () -> Boolean) {
        repeat(50) { if (until()) return; Host.idle(); Thread.sleep(50) }
    }

    private fun top(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.fl_content)
    private fun dialog(a: MainActivity): DialogFragment? = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
        ?: a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().lastOrNull()

    @Test fun explore() {
        val a = menu()
        dump(a, "menu")
        val more = a.findViewById<RecyclerView>(R.id.gvMoreApp)
        settle { more.adapter != null }
        println("more apps: ${more.adapter?.itemCount}")
        Host.tap(a, "layoutPrivacyPolicy"); Host.idle(2)
        println("policy: " + Host.texts(top(a)!!.requireView()))
        a.onBackPressed(); Host.idle(1)
        Host.tap(a, "layoutRequestList"); Host.idle(3)
        println("requests: " + top(a)!!.requireView().findViewById<RecyclerView>(R.id.recycleRingtoneProfile).adapter?.itemCount)
        dump(a, "requestlist")
        a.onBackPressed(); Host.idle(1)
        Host.tap(a, "layoutRequestNewRing"); Host.idle(2)
        val req = top(a)!!.requireView()
        req.findViewById<EditText>(R.id.edtSongName).setText("Rain song")
        req.findViewById<EditText>(R.id.edtYourEmail).setText("me@example.com")
        Host.tap(a, "btnRequestNewRing"); Host.idle(2)
        println("dialog after submit: ${dialog(a)} toast ${ShadowToast.getTextOfLatestToast()}")
        com.android.billingclient.api.BillingClient.setTestPurchaseApproved(true)
        BillingManager.getInstance().launchPurchaseFlow(a, "com.tp.produce.lifetime", object : BillingManager.BuyResultListener { override fun onSuccess() {}; override fun onError(p0: Int, p1: String) {}; override fun onStart() {} })
        Host.idle(3)
        println("vip ${BillingManager.getInstance().isLifetimePurchased}")
        dialog(a)?.dismiss(); Host.idle(1)
        Host.tap(a, "btnRequestNewRing"); settle { server.requests.isNotEmpty() && dialog(a) != null }
        println("dialog after vip submit: ${dialog(a)} toast ${ShadowToast.getTextOfLatestToast()} server ${server.requests}")
        a.onBackPressed(); Host.idle(1)
        Host.tap(a, "layoutResetToDefault"); Host.idle(1)
        val d = dialog(a)!!
        d.dialog!!.findViewById<View>(R.id.btnYes).performClick(); Host.idle(2)
        println("after reset: ${ShadowToast.getTextOfLatestToast()} ${a.supportFragmentManager.fragments}")
        Host.tap(a, "layoutFeedback"); Host.idle(1)
        val f = dialog(a)!!
        println("feedback: $f")
        f.dialog!!.findViewById<View>(R.id.btnSend).performClick(); Host.idle(1)
        println("txtError ${f.dialog!!.findViewById<View>(R.id.txtError).visibility}")
        Host.tap(a, "layoutFaq"); Host.idle(1)
        val faq = shadowOf(app).nextStartedActivity
        val fa = Robolectric.buildActivity(FAQActivity::class.java, faq).setup().get()
        Host.idle(1)
        println("faq url: " + shadowOf(fa.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
