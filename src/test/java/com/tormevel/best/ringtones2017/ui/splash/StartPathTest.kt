/*
 * Starts SplashActivity from launcher, notification and deep-link intents and follows the
 * fragments it shows up to the start of MainActivity. The tests check the age answer saved and the
 * search key handed over. The until helper polls a condition while sleeping in real time and
 * idling the main looper, because the splash waits on background work. top takes the last fragment
 * that is not Glide's request-manager fragment, so it names the screen in view. mainIntent reads
 * the next activity start the application recorded, and every launched controller is destroyed
 * after the test.
 */
package com.tormevel.best.ringtones2017.ui.splash

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.ui.intro.AgeFragment
import com.tormevel.best.ringtones2017.ui.intro.IntroFragment
import com.tormevel.best.ringtones2017.ui.intro.IntroWelcomeBackFragment
import com.tormevel.best.ringtones2017.ui.intro.WelcomeBackFragment
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tp.tracking.event.AgeUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher start, first run and returning user, and what the splash hands over to the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val started = mutableListOf<ActivityController<SplashActivity>>()

    /**
     * Defaults to the package's launcher intent. The controller joins started before setup, so it
     * is destroyed even if setup throws.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).also { started += it }.setup().get()

    /** The app's singletons outlive a test: each splash leaves the event bus, as it does when Android destroys it. */
    @After
    fun destroy() = started.forEach { it.destroy() }

    /** Runs the main looper until [done] holds (at most [seconds]); the app's IO work runs in real time meanwhile. */
    private fun until(seconds: Int = 40, done: () -> Boolean): Boolean {
        // Counts rounds, not seconds: the default 40 rounds of 300 ms give about 12 s plus idling,
        // then one last check.
        repeat(seconds) { if (done()) return true; Thread.sleep(300); Host.idle() }
        return done()
    }

    /**
     * Glide adds its own headless fragment to the manager; skipping it keeps the last added screen
     * fragment as top.
     */
    private fun SplashActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it !is com.bumptech.glide.manager.SupportRequestManagerFragment }

    private fun mainIntent(): Intent? {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so a second call sees the next start;
        // null comes back if none came in time.
        until { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun firstRunGoesThroughIntroAndAgeToMain() {
        assertTrue(app is MainApplication)
        // false sends the launch down the first-run path with the age question.
        AppPreferencesHelper.getInstance().isShowQuestionAge = false
        val splash = launch()
        assertTrue(until { splash.top() is IntroFragment })
        Host.tap(splash, "Continue")
        // The second Continue is tapped only once this resource text shows in the window.
        assertTrue(until { Host.texts(splash.window.decorView).contains(app.getString(com.tormevel.best.ringtones2017.R.string.bo_suu_tap_binh_dan)) })
        Host.idle()
        Host.tap(splash, "Continue")
        assertTrue(until { splash.top() is AgeFragment })
        Host.idle()

        // Continue without an answer keeps the question open
        Host.tap(splash, "Continue")
        Host.idle()
        assertEquals(app.getString(com.tormevel.best.ringtones2017.R.string.please_select_your_age), ShadowToast.getTextOfLatestToast())
        // No toast alone: no activity may have been queued either.
        assertNull(shadowOf(app).peekNextStartedActivity())

        Host.tap(splash, "Age from 25 to 34")
        Host.idle()
        Host.tap(splash, "Continue")
        val main = mainIntent()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(AppPreferencesHelper.getInstance().isShowQuestionAge)
        // The chosen label must be stored as AGE_2534's value.
        assertEquals(AgeUser.AGE_2534.value, AppPreferencesHelper.getInstance().ageUser)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun returningUserSeesWelcomeBackThenMainAndBackIsIgnored() {
        // true takes the returning-user path without the age question.
        AppPreferencesHelper.getInstance().isShowQuestionAge = true
        val splash = launch()
        // The splash interstitial loads and shows; once it is dismissed the welcome-back screen comes at once, with no
        // Continue on the splash (that branch, without an ad: AdsTest's declined consent)
        assertTrue(until { splash.top() is IntroWelcomeBackFragment })
        assertFalse(splash.findViewById<android.view.View>(com.tormevel.best.ringtones2017.R.id.btnContinue).isShown)
        splash.onBackPressed()
        // Back is swallowed: the splash keeps running and the welcome-back fragment stays on top.
        assertFalse(splash.isFinishing)
        assertTrue(splash.top() is IntroWelcomeBackFragment)
        Host.idle()
        Host.tap(splash, "Continue")
        assertTrue(until { splash.top() is WelcomeBackFragment })
        Host.idle()
        Host.tap(splash, "Continue")
        assertEquals(MainActivity::class.java.name, mainIntent()!!.component!!.className)
    }

    @Test
    fun notificationActionAndDeepLinkHandTheirSearchKeyToMain() {
        AppPreferencesHelper.getInstance().isShowQuestionAge = true
        // The notification's key #rock reaches the main screen without its '#'.
        val fromNotification = Intent(app, SplashActivity::class.java).putExtra("local_notify_action", "#rock")
        var splash = launch(fromNotification)
        // The event is delivered by a direct call, so the test needs no splash flow to post it.
        splash.onStartMainActivityEvent(model.StartMainActivityEvent())
        assertEquals("rock", mainIntent()!!.getStringExtra("searchKey"))

        // The key is taken from the link's last path segment: '-' and '_' become spaces and the
        // .html ending is dropped.
        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/tim-kiem/son-tung_mtp.html"))
            .setClass(app, SplashActivity::class.java)
        splash = launch(deepLink)
        splash.onStartMainActivityEvent(model.StartMainActivityEvent())
        assertEquals("son tung mtp", mainIntent()!!.getStringExtra("searchKey"))
    }
}
