/*
 * Robolectric tests that drive the menu tab of MainActivity. Each test opens the menu through
 * menu(), taps one row, and then checks what followed: the fragment placed in fl_content, a dialog
 * fragment, a started intent, database rows, or the request bodies the ContentServer recorded. A
 * single server is kept in a companion field for the whole class. @Before starts it and
 * @AfterClass stops it. Tests that need stored ringtones insert them through DatabaseModule before
 * calling menu(), so the screens find the rows when they first load.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import app.config.AppConfig
import app.prefs.AppPreferencesHelper
import com.android.billingclient.api.BillingClient
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.di.module.DatabaseModule
import com.tormevel.best.ringtones2017.ui.dialog.DialogInviteVIPRequestRingtone
import com.tormevel.best.ringtones2017.ui.dialog.DialogLimitedRequestRingtone
import com.tormevel.best.ringtones2017.ui.dialog.DialogSubmitRequestSuccess
import com.tormevel.best.ringtones2017.ui.dialog.rate.FeedbackAppDialog
import com.tormevel.best.ringtones2017.ui.faq.FAQActivity
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.policy.PolicyFragment
import com.tormevel.best.ringtones2017.ui.profile.ProfileFragment
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The menu tab's jobs, each from its row in the menu of MainActivity (content server stand-in). */
@RunWith(RobolectricTestRunner::class)
class LeftMenuTest {
    /**
     * The test application itself; the DAO, RingtoneManager and the shadows all use it as their
     * context.
     */
    private val app = RuntimeEnvironment.getApplication()

    // One server for the class: the app's singletons (prefs helper, clients) keep the first test's settings.
    private val server: ContentServer get() = shared ?: Host.startServer(app).also { shared = it }

    /**
     * Reading the getter starts the server on the first test and only reuses it afterwards, so
     * every test begins with a running server.
     */
    @Before fun start() { server }

    companion object {
        /**
         * Kept in the companion because JUnit creates a new LeftMenuTest instance for each test;
         * an instance field would start a fresh server every time.
         */
        private var shared: ContentServer? = null

        @JvmStatic @AfterClass fun stop() { shared?.stop() }
    }

    private fun menu(): MainActivity {
        // setup() runs the activity through create, start and resume, so the menu can be tapped
        // right after the idle.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idle(3)
        Host.tap(activity, "Menu")
        Host.idle(2)
        return activity
    }

    /**
     * Null means nothing is pushed into fl_content. The tests read that as "the menu itself is
     * showing", for example after back or when a limit dialog opened instead of a screen.
     */
    private fun screen(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.fl_content)

    /**
     * Searches the top-level fragments and one level of their child fragments; a dialog nested
     * deeper is not found. lastOrNull returns the most recently added match, and reified T lets
     * filterIsInstance filter by the caller's type.
     */
    private inline fun <reified T : DialogFragment> dialog(a: MainActivity): T? =
        (a.supportFragmentManager.fragments + a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<T>().lastOrNull()

    /**
     * Collects text from the whole window's view tree, so text inside a pushed screen counts as
     * well as the menu's own rows.
     */
    private fun shownTexts(a: MainActivity) = Host.texts(a.window.decorView.rootView)

    @Test
    fun privacyPolicyShowsItsTextAndBackReturnsToTheMenu() {
        val a = menu()
        Host.tap(a, "layoutPrivacyPolicy"); Host.idle(2)
        assertTrue(screen(a) is PolicyFragment)
        assertTrue(Host.texts(screen(a)!!.requireView()).any { it.startsWith("Privacy policy") })
        a.onBackPressed(); Host.idle(1)
        // Back must pop PolicyFragment out of fl_content, not close the activity.
        assertNull(screen(a))
        assertTrue("Menu" in shownTexts(a))
    }

    @Test
    fun profileListsShowDownloadsFavouritesAndTheServersRequests() {
        // Builds the DAO straight from the module. The rows written here must exist before menu()
        // opens the profile lists.
        val dao = DatabaseModule().let { it.provideRingtoneDao(it.provideDatabase(app)) }
        runBlocking {
            dao.insertRingtone(Ringtone("r-kept", "Kept tone", server.storageUrl() + "r4/kept.mp3"))
            // The flags set here must make the row appear under both downloads and favourites in
            // the loop below.
            dao.updateFavoriteAndDownload("r-kept", 1, 0)
        }
        val a = menu()
        // Pairs each menu row id with the title that ProfileFragment shows for that list.
        for ((row, title) in listOf("layoutDownloaded" to "Txt download", "layoutFavorites" to "Txt favorite")) {
            Host.tap(a, row); Host.idle(1)
            Host.settle { "Kept tone" in shownTexts(a) }
            assertTrue(screen(a) is ProfileFragment)
            assertTrue(title in shownTexts(a))
            assertTrue("Kept tone" in shownTexts(a))
            // Back returns to the menu so the next row in the loop can be tapped.
            a.onBackPressed(); Host.idle(1)
        }
        Host.tap(a, "layoutRequestList"); Host.idle(1)
        // A lambda, so each call looks up the view again while the screen loads its list.
        val list = { screen(a)!!.requireView().findViewById<RecyclerView>(R.id.recycleRingtoneProfile) }
        Host.settle { (list().adapter?.itemCount ?: 0) > 0 }
        // The ringtones the catalogue marks as requested.
        assertTrue(list().adapter!!.itemCount > 0)
    }

    @Test
    fun aDownloadedRingtoneIsDeletedFromTheDownloads() {
        val dao = DatabaseModule().let { it.provideRingtoneDao(it.provideDatabase(app)) }
        runBlocking {
            dao.insertRingtone(Ringtone("r-old", "Old tone", server.storageUrl() + "r4/old.mp3"))
            dao.updateFavoriteAndDownload("r-old", 0, 0)
        }
        val a = menu()
        Host.tap(a, "layoutDownloaded"); Host.idle(1)
        Host.settle { "Old tone" in shownTexts(a) }
        val list = screen(a)!!.requireView().findViewById<RecyclerView>(R.id.recycleRingtoneProfile)
        // Picks the laid-out child whose texts include the tone. first throws if no bound row
        // shows it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Old tone" in Host.texts(it) }
        row.findViewById<View>(R.id.iconDelete).performClick(); Host.idle(1)
        // The delete confirmation is a plain dialog, so it is reached through ShadowDialog rather
        // than the fragment helper.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        Host.settle { "Old tone" !in shownTexts(a) }
        assertTrue("Old tone" !in shownTexts(a))
        // Also checks the database, so a row that was only hidden in the UI fails the test.
        assertTrue(!runBlocking { dao.isDownloaded("r-old") })
    }

    @Test
    fun aRequestForANewRingtoneIsSentOnlyForVipAndThenLimited() {
        val a = menu()
        Host.tap(a, "layoutRequestNewRing"); Host.idle(2)
        val form = screen(a)!!.requireView()
        form.findViewById<EditText>(R.id.edtSongName).setText("Rain song")
        form.findViewById<EditText>(R.id.edtYourEmail).setText("not an e-mail")
        // With a malformed e-mail the button stops before the VIP check: no invite dialog appears.
        Host.tap(a, "btnRequestNewRing"); Host.idle(1)
        assertNull(dialog<DialogInviteVIPRequestRingtone>(a))
        form.findViewById<EditText>(R.id.edtYourEmail).setText("me@example.com")
        Host.tap(a, "btnRequestNewRing"); Host.idle(1)
        // Without VIP the form invites to VIP and sends nothing.
        dialog<DialogInviteVIPRequestRingtone>(a)!!.dismiss(); Host.idle(1)
        assertTrue(server.requests.isEmpty())

        // Reset in finally, so a failing assertion does not leave purchases approved for later
        // tests.
        BillingClient.setTestPurchaseApproved(true)
        try {
            // The listener is empty; the test polls isLifetimePurchased instead of waiting for
            // callbacks.
            BillingManager.getInstance().launchPurchaseFlow(a, "com.tp.produce.lifetime", object : BillingManager.BuyResultListener {
                override fun onSuccess() {}
                override fun onError(p0: Int, p1: String) {}
                override fun onStart() {}
            })
            Host.settle { BillingManager.getInstance().isLifetimePurchased }
            // Dismisses dialogs hosted in child fragment managers, such as the VIP invite, so the
            // next tap reaches the form.
            a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().forEach { it.dismiss() }

            Host.tap(a, "btnRequestNewRing")
            Host.settle { dialog<DialogSubmitRequestSuccess>(a) != null }

            // single() fails on zero or on several requests, so this also checks that exactly one
            // request was sent.
            assertTrue(server.requests.single().contains("\"title\":\"Rain song\""))
            assertTrue(server.requests.single().contains("\"type\":\"new\""))
            assertEquals("me@example.com", AppPreferencesHelper.getInstance().emailRequestRingtone)
        } finally {
            BillingClient.setTestPurchaseApproved(false)
        }
        a.onBackPressed(); Host.idle(1)
        // Setting today's count equal to the configured limit means the next open finds the limit
        // reached. The row then shows DialogLimitedRequestRingtone and leaves fl_content empty.
        AppPreferencesHelper.getInstance().countLimitRequestInDay = AppPreferencesHelper.getInstance().configLimitRequestInDay
        Host.tap(a, "layoutRequestNewRing"); Host.idle(1)
        assertTrue(dialog<DialogLimitedRequestRingtone>(a) != null)
        assertNull(screen(a))
    }

    @Test
    fun faqOpensTheFaqPageInAWebView() {
        val a = menu()
        Host.tap(a, "layoutFaq"); Host.idle(1)
        // nextStartedActivity hands over the recorded intent without launching it, so the FAQ
        // activity is built by hand from the same intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FAQActivity::class.java.name, intent.component!!.className)
        val faq = Robolectric.buildActivity(FAQActivity::class.java, intent).setup().get()
        Host.idle(1)
        val link = shadowOf(faq.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(AppConfig.instance.getLinkFaq(), link)
        // The page of the current server (the template's host is a placeholder), which serves it.
        assertTrue(link.startsWith(server.baseUrl() + "ringtonegz/faq/?country="))
        // A real HTTP fetch on the test thread against the running server.
        assertTrue(java.net.URL(link).readText().contains("FAQ"))
    }

    @Test
    fun resetToDefaultsSetsTheSystemDefaultsAfterConfirmation() {
        val custom = Uri.parse("content://media/external/audio/media/7")
        // A non-default value is stored first so that the reset visibly changes it.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, custom)
        val a = menu()
        Host.tap(a, "layoutResetToDefault"); Host.idle(1)
        dialog<DialogFragment>(a)!!.dialog!!.findViewById<View>(R.id.btnNo).performClick(); Host.idle(1)
        // Answering No must leave the custom URI in place.
        assertEquals(custom, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        Host.tap(a, "layoutResetToDefault"); Host.idle(1)
        dialog<DialogFragment>(a)!!.dialog!!.findViewById<View>(R.id.btnYes).performClick(); Host.idle(2)
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        // The toast confirms that the reset ran after Yes.
        assertEquals("Rt info already default", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moreAppsAreListedAndOpenTheirStorePage() {
        val a = menu()
        val apps = a.findViewById<RecyclerView>(R.id.gvMoreApp)

        Host.settle { (apps.adapter?.itemCount ?: 0) > 0 }
        // Expects the three apps the server's list provides.
        assertEquals(3, apps.adapter!!.itemCount)
        // The row as the list shows it (the list has no height in this minimal layout).
        val row = apps.adapter!!.createViewHolder(apps, 0).also { apps.adapter!!.bindViewHolder(it, 0) }
        // The click handler is attached while binding position 0, so this click opens the first
        // app's store page.
        row.itemView.findViewById<View>(R.id.layoutMoreApp).performClick(); Host.idle(1)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The view intent's data names the app's package.
        assertTrue(store.dataString!!.contains("com.example."))
    }

    @Test
    fun feedbackChecksItsFieldsBeforeItCloses() {
        val a = menu()
        Host.tap(a, "layoutFeedback"); Host.idle(1)
        val form = dialog<FeedbackAppDialog>(a)!!
        val view = form.dialog!!
        // An empty form sets txtError; feedback text without an e-mail sets txtEmailError; a valid
        // e-mail lets the dialog close.
        view.findViewById<View>(R.id.btnSend).performClick(); Host.idle(1)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtError).visibility)
        view.findViewById<EditText>(R.id.edtOthersFeedback).setText("More rock, please")
        view.findViewById<View>(R.id.btnSend).performClick(); Host.idle(1)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtEmailError).visibility)
        view.findViewById<EditText>(R.id.edtYourEmail).setText("me@example.com")
        view.findViewById<View>(R.id.btnSend).performClick(); Host.idle(1)
        // Null here means the dialog fragment was removed after a valid send.
        assertNull(dialog<FeedbackAppDialog>(a))
    }

    @Test
    fun reportAndContactOpenAnEmailChooser() {
        val a = menu()
        // Both rows are expected to open a chooser wrapping an ACTION_SEND intent.
        for (row in listOf("layoutReport", "layoutMenuEmail")) {
            Host.tap(a, row); Host.idle(1)
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The String-only getParcelableExtra is deprecated on newer APIs, so the warning is
            // suppressed.
            @Suppress("DEPRECATION")
            assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        }
    }
}
