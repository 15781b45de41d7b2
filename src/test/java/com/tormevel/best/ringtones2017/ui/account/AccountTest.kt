/*
 * Robolectric tests that drive the account flows reached from MainActivity's menu: Google sign-in,
 * the manage-account screen, logout, account deletion and data deletion. Each test checks the
 * texts on screen and, where it matters, the user records held by a local ContentServer over HTTP.
 * The server is created once and kept in the companion, start() rebuilds ApiClient before every
 * test, and stop() closes the server after the last test. menu() records each activity controller
 * so that signOut() can destroy it, clear the Google and billing accounts, and leave the next test
 * signed out. signIn() answers the sign-in request through the activity result registry instead of
 * starting a real chooser.
 */
package com.tormevel.best.ringtones2017.ui.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import app.core.AppSession
import app.iap.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import contentserver.ContentServer
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Sign in, manage account, log out and delete, from the menu's sign-in row (subscription server stand-in). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A fresh application per test instance, since Robolectric resets it between tests.
     */
    private val app = RuntimeEnvironment.getApplication()

    // One server for the class: the app's singletons (prefs helper, clients) keep the first test's settings.
    private val server: ContentServer get() = shared ?: Host.startServer(app).also { shared = it }

    // The splash's config step points the subscription client at the configured server.
    @Before fun start() { server; ApiClient.createInstance(app) }

    /**
     * Filled by menu() only, and emptied of live screens by signOut(), which destroys each one.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @After fun signOut() {
        // Only this test's screen observes the billing events of the next one.
        opened.forEach { it.pause().stop().destroy() }
        // Clearing both the Google test account and the billing login is what lets every test
        // begin at the "Sign in" row.
        GoogleSignIn.setSignedInAccountForTest(null)
        BillingManager.getInstance().logout()
        // Lets work posted by the logout run before the next test starts.
        Host.idle(1)
    }

    companion object {
        /**
         * Also replaced inside aSignInTheServerFailsShowsTheLoginErrorDialog, which restarts the
         * server on the same port.
         */
        private var shared: ContentServer? = null

        /**
         * The safe call keeps this from failing when no test ever created a server.
         */
        @JvmStatic @AfterClass fun stop() { shared?.stop() }
    }

    private fun menu(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { opened += it }.get()
        // The activity is set up (created, started and resumed), and the looper runs before the
        // menu tap so that startup work has finished.
        Host.idle(3)
        Host.tap(activity, "Menu")
        Host.idle(2)
        return activity
    }

    private fun texts(a: Activity) = Host.texts(a.window.decorView.rootView)
    /**
     * Returns null when the container is empty, which the logout test relies on.
     */
    private fun account(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.frame_container)

    /** Taps the sign-in row and answers Google's account chooser with [email] (null: the user backs out). */
    private fun signIn(a: MainActivity, email: String?) {
        Host.tap(a, "layoutLogin"); Host.idle(1)
        // The sign-in request is recorded but never run, so its request code is read back from
        // here to deliver the answer.
        val chooser = shadowOf(a).nextStartedActivityForResult
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, chooser.intent.action)
        // With a null email the result intent carries no extra, and the app treats this as a
        // backed-out sign-in.
        a.activityResultRegistry.dispatchResult(chooser.requestCode, Activity.RESULT_OK, Intent().apply { email?.let { putExtra("email", it) } })
        // When the email is null the condition holds at once, so nothing waits for an account.
        Host.settle { email == null || BillingManager.getInstance().signedInAccount.value != null }
        Host.idle(1)
    }

    private fun userKnown(email: String): Boolean {
        val c = URL(server.baseUrl() + "iap-subcription/rest/users").openConnection() as HttpURLConnection
        c.setRequestProperty("email", email)
        // Only a 200 counts as known, so any other status reads as an unknown user.
        return c.responseCode == 200
    }

    @Test
    fun signInShowsTheAccountAndManageAccountListsIt() {
        val a = menu()
        assertTrue("Sign in" in texts(a))
        signIn(a, "ann@example.com")
        assertTrue(texts(a).containsAll(listOf("ann@example.com", "Sign out")))
        assertTrue(userKnown("ann@example.com"))
        Host.tap(a, "layoutLogin"); Host.idle(2)
        // A second tap on the same row, once signed in, opens the manage-account fragment in
        // frame_container.
        assertTrue(account(a) is ManageAccountFragment)
        assertTrue(Host.texts(account(a)!!.requireView()).containsAll(listOf("ann@example.com", "Logout", "Delete account", "Delete data")))
    }

    @Test
    fun manageAccountShowsTheSubscriptionFromThePurchaseHistory() {
        // The server stand-in holds a yearly subscription bought under this e-mail (set by the test's own call).
        val c = URL(server.baseUrl() + "iap-subcription/rest/purchase").openConnection() as HttpURLConnection
        // The POST with a JSON body records a purchase for the email header, and the reply carries
        // the order id.
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("email", "fay@example.com"); c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"subscriptionId":"com.tp.produce.one_year","token":"tok-fay"}""".toByteArray()) }
        // The `!!` fails the test here if the reply holds no order id that matches the pattern.
        val order = Regex("GPA\\.0000-\\d+").find(c.inputStream.bufferedReader().readText())!!.value
        AppSession.getInstance().setPlayer(null)
        val a = menu()
        signIn(a, "fay@example.com")
        Host.tap(a, "layoutLogin")
        // The safe calls keep polling while the fragment or its view is not there yet, and the
        // wait ends once the order id is shown.
        Host.settle { account(a)?.view?.let { order in Host.texts(it) } == true }
        assertTrue(Host.texts(account(a)!!.requireView()).containsAll(listOf("fay@example.com", order)))
    }

    @Test
    fun aSignInTheServerFailsShowsTheLoginErrorDialog() {
        val a = menu()
        val port = URL(server.baseUrl()).port
        // With the server down, the sign-in's request to the server fails.
        server.stop()
        // The finally restarts the server on the same port, even if signIn throws, so later tests
        // and the app's clients still reach the address they were given.
        try { signIn(a, "gus@example.com") } finally { shared = ContentServer.start(port) }
        // The failure leaves no account in BillingManager or in Google's last signed-in account.
        assertTrue(a.supportFragmentManager.findFragmentByTag("login_error") is DialogFragment)
        assertNull(BillingManager.getInstance().signedInAccount.value)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    @Test
    fun aCancelledSignInLeavesTheUserSignedOut() {
        val a = menu()
        signIn(a, null)
        // This toast is the only sign of the cancel, and the menu still offers "Sign in".
        assertEquals("Failed to log in with this account", ShadowToast.getTextOfLatestToast())
        assertNull(BillingManager.getInstance().signedInAccount.value)
        assertTrue("Sign in" in texts(a))
    }

    @Test
    fun logOutAsksFirstThenClearsTheAccount() {
        val a = menu()
        signIn(a, "bob@example.com")
        Host.tap(a, "layoutLogin"); Host.idle(2)
        // Logout goes through a dialog tagged "log_out", and nothing is cleared until its confirm
        // button is clicked.
        Host.tap(a, "btnLogout"); Host.idle(1)
        val confirm = a.supportFragmentManager.findFragmentByTag("log_out") as DialogFragment
        // The IAP module's confirm button (its binding's btnYes) has the id "m".
        confirm.requireView().findViewById<View>(R.id.m).performClick(); Host.idle(2)
        assertNull(BillingManager.getInstance().signedInAccount.value)
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
        assertEquals("Disconnect success", ShadowToast.getTextOfLatestToast())
        // After logout the manage-account fragment is gone from frame_container.
        assertNull(account(a))
        assertTrue("Sign in" in texts(a))
    }

    @Test
    fun deleteAccountNeedsTheAgreementAndRemovesTheUserFromTheServer() {
        val a = menu()
        signIn(a, "cat@example.com")
        assertTrue(userKnown("cat@example.com"))
        Host.tap(a, "layoutLogin"); Host.idle(2)
        Host.tap(a, "btnDeleteAccount"); Host.idle(1)
        val confirm = account(a) as ConfirmDeleteAccountFragment
        // This first confirm has the agreement box unchecked, so the user must still be known to
        // the server afterwards.
        confirm.requireView().findViewById<View>(R.id.btnConfirm).performClick(); Host.idle(1)
        assertTrue(userKnown("cat@example.com"))
        confirm.requireView().findViewById<CheckBox>(R.id.checkboxAgree).isChecked = true
        confirm.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // The deletion is confirmed by waiting for its toast, and the server no longer knows the
        // user after it.
        Host.settle { ShadowToast.getTextOfLatestToast() == "Delete account success" }
        Host.idle(2)
        assertEquals("Delete account success", ShadowToast.getTextOfLatestToast())
        assertTrue(!userKnown("cat@example.com"))
        assertNull(BillingManager.getInstance().signedInAccount.value)
        assertTrue("Sign in" in texts(a))
    }

    @Test
    fun deleteDataShowsItsNoticeAfterTheAgreement() {
        val a = menu()
        signIn(a, "dan@example.com")
        Host.tap(a, "layoutLogin"); Host.idle(2)
        // Data deletion opens the same ConfirmDeleteAccountFragment, this time showing "Delete all
        // data".
        Host.tap(a, "btnDeleteData"); Host.idle(1)
        val confirm = account(a) as ConfirmDeleteAccountFragment
        assertTrue("Delete all data" in Host.texts(confirm.requireView()))
        confirm.requireView().findViewById<CheckBox>(R.id.checkboxAgree).isChecked = true
        confirm.requireView().findViewById<View>(R.id.btnConfirm).performClick(); Host.idle(1)
        // The notice is a plain dialog, not a fragment, so it is read from Robolectric's latest
        // dialog.
        val notice = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(notice.isShowing)
        notice.findViewById<View>(R.id.btnDone).performClick(); Host.idle(1)
        assertTrue(!notice.isShowing)
        // Closing the notice goes back to the manage-account screen rather than signing the user
        // out.
        assertTrue(account(a) is ManageAccountFragment)
    }
}
