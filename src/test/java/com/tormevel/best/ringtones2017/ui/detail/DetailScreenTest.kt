/*
 * Robolectric tests for DetailActivity and DetailFragment, opened on ringtones from the content
 * server's home feed. They cover playback and the previous button, back, favourites, the VIP lock,
 * the download after a rewarded ad, share and report, setting the ringtone, alarm, notification
 * and contact sound, and the purchase that lifts the VIP lock. openDetail() fills AppSession the
 * way a home-row tap does before starting the activity. waitFor() polls while both the app's
 * background threads and the main looper run. download() and setAs() chain these steps for the set
 * tests. A server is started before each test and stopped after it, always on the port stored in
 * the companion, so the app's config singletons keep a working address.
 */
package com.tormevel.best.ringtones2017.ui.detail

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tormevel.best.ringtones2017.ui.dialog.BottomRingtoneSettingDialog
import com.tormevel.best.ringtones2017.ui.dialog.SetRingSuccessDialog
import org.junit.Assert.assertNull
import android.content.Intent
import android.media.RingtoneManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.fragment.app.DialogFragment
import app.billing.BillingManager
import app.iap.ApiClient
import com.android.billingclient.api.BillingClient
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tp.inappbilling.ui.IAPActivityFreeTrial
import app.core.AppSession
import app.model.LocationHolder
import app.prefs.AppPreferencesHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tormevel.best.ringtones2017.Host
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.audio.PlayerService
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.Coordinate
import com.tormevel.best.ringtones2017.ui.dialog.DialogConfirmWatchAds
import com.tormevel.best.ringtones2017.ui.dialog.DialogInvitePremiumVIP
import com.tormevel.best.ringtones2017.ui.dialog.DialogPermissionConfirm
import com.tormevel.best.ringtones2017.ui.dialog.DialogReportContent
import com.tormevel.best.ringtones2017.ui.dialog.DialogWaitingSetting
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** The ringtone detail screen on the content server stand-in's home feed. */
@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // One address for the whole class: the app's config singletons keep the first server's address.
        server = Host.startServer(context, port)
        port = server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        // What the splash and MainActivity leave behind: consent given (ads may be requested) and the
        // player service bound (MainActivity binds it; here DetailActivity is started on its own).
        AppSession.instance.isRateAllowed = true
        // Creating and binding PlayerService by hand stands in for MainActivity's binding, which
        // RingtonePlayer needs when the detail screen starts playing.
        Robolectric.buildService(PlayerService::class.java).create().get().onBind(Intent())
    }

    @After
    fun tearDown() = server.stop()

    companion object {
        // Zero until the first setUp records the first server's port.
        private var port = 0
    }

    /**
     * What a tap on a home row does (RingtoneAdapter, then MainActivity.onOpenDetail): the feed and the tapped
     * ringtone in AppSession, LocationHolder kept, DetailActivity started.
     */
    private fun openDetail(index: Int): Pair<DetailActivity, DetailFragment> {
        val json = URL(server.serverUrl() + "defaultrings?page=0").readText()
        val moshi = Moshi.Builder().build()
        // Reads the envelope as a generic map, and each element of "data" is then converted into a
        // Ringtone, with `!!` failing the test on a null.
        val envelope = moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        ).fromJson(json)!!
        val list = (envelope["data"] as List<*>).map { moshi.adapter(Ringtone::class.java).fromJsonValue(it)!! }
        AppSession.instance.ringtones = ArrayList(list)
        // The index must fall within the first page, or list[index] throws.
        AppSession.instance.currentRingtone = list[index]
        // The tapped ringtone's name is required (`!!`), and is paired with an all-zero
        // Coordinate.
        AppSession.instance.adManager = LocationHolder(list[index].name!!, Coordinate(0, 0, 0, 0))
        val activity = Robolectric.buildActivity(DetailActivity::class.java, Intent(context, DetailActivity::class.java))
            .setup().get()
        Host.idle(1)
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as DetailFragment
    }

    /** Runs the main looper while the app's IO threads and the server work, until [done]. */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        // Each of the seconds * 4 rounds sleeps 100 ms of real time for the background threads,
        // then advances the looper by 250 ms. The default of 20 gives 80 rounds, about 8 s of real
        // time and 20 s of looper time.
        repeat(seconds * 4) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
        // A last check after the rounds. The method returns false rather than throwing, so callers
        // wrap it in assertTrue.
        return done()
    }

    private fun shownDialog(f: DetailFragment): DialogFragment? =
        f.childFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    private fun tapInDialog(f: DetailFragment, id: String) {
        val dialog = shownDialog(f)!!.dialog!!
        // The view id is resolved from its name at run time, so [id] must name a view inside the
        // dialog that is showing.
        dialog.findViewById<View>(context.resources.getIdentifier(id, "id", context.packageName)).performClick()
        Host.idle(1)
    }

    @Test
    fun opensTheTappedRingtoneAndPlaysIt() {
        val (activity, f) = openDetail(2)
        // The feed's ids follow its order here: index 2 is "1003", and the previous button moves
        // to "1002".
        assertEquals("1003", f.viewModel.setRingtone.id)
        assertTrue(Host.texts(activity.window.decorView).contains("Silly Duck"))
        assertEquals("1003", RingtonePlayer.getInstance().getCurrentRingtone()?.id)
        Host.tap(activity, "btnPrev")
        Host.idle(1)
        assertEquals("1002", f.viewModel.setRingtone.id)
    }

    @Test
    fun backClosesTheDetailScreen() {
        val (activity, _) = openDetail(0)
        Host.tap(activity, "iconBack")
        // Only 2 seconds of polling, which is 8 rounds.
        assertTrue(waitFor(2) { activity.isFinishing })
    }

    @Test
    fun favouriteIsStoredAndRemoved() {
        val (activity, f) = openDetail(0)
        Host.tap(activity, "layoutIconFavorite")
        // Each poll runs the suspending DAO query on the test thread through runBlocking.
        assertTrue(waitFor { runBlocking { f.viewModel.ringtoneDao.isFavorite("1001") } })
        // the toast follows the database's answer
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.rr_onFavorite) }
        assertEquals(context.getString(R.string.rr_onFavorite), ShadowToast.getTextOfLatestToast())
        Host.idle(2)
        Host.tap(activity, "layoutIconFavorite")
        // The second tap on the same icon removes the favourite, and its own toast follows.
        assertTrue(waitFor { !runBlocking { f.viewModel.ringtoneDao.isFavorite("1001") } })
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.rr_onRemoveFavorite) }
        assertEquals(context.getString(R.string.rr_onRemoveFavorite), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipRingtoneStaysLockedForUnpaidUser() {
        val (activity, f) = openDetail(4)
        // Index 4 is the feed's VIP ringtone, which the unpaid user cannot download.
        assertEquals(1, f.viewModel.setRingtone.ringVip)
        RingtonePlayer.getInstance().pauseCountdown()
        Host.tap(activity, "layoutIconDownload")
        assertTrue(waitFor { shownDialog(f) is DialogInvitePremiumVIP })
        // The invite shows instead of a download, so Room holds no download row.
        assertFalse(runBlocking { f.viewModel.ringtoneDao.isDownloaded("1005") })
    }

    @Test
    fun downloadAfterRewardedAdSavesTheFileAndTheRow() {
        // The reward (ad stand-in) marks the ringtone as rewarded; the file comes into the cache, is copied to
        // Ringtones/ through the media provider, and the download is recorded in Room.
        download(0)
        // Both the reward record and the copied file must exist, and the file name is built from
        // the ringtone's name.
        assertTrue("1001" in AppPreferencesHelper.getInstance().listIdRingtoneReward)
        assertTrue(File(Environment.getExternalStorageDirectory(), "Ringtones/down_Morning_Bell.mp3").length() > 0)
    }

    @Test
    fun shareAndReport() {
        val (activity, f) = openDetail(0)
        Host.tap(activity, "layoutIconShare")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share text travels inside the chooser as its EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.isNotBlank())
        Host.idle(2)
        Host.tap(activity, "iconReport")
        Host.idle(1)
        // The report dialog is a child of the fragment, so shownDialog finds it.
        assertTrue(shownDialog(f) is DialogReportContent)
    }

    /** Downloads ringtone [index] after the rewarded ad, until the set button shows (the row in Room, the file ready). */
    private fun download(index: Int): Pair<DetailActivity, DetailFragment> {
        val (activity, f) = openDetail(index)
        Host.tap(activity, "layoutIconDownload")
        // An unpaid user on a non-VIP ringtone is first asked to watch an ad, and "btnYes"
        // accepts.
        assertTrue(waitFor { shownDialog(f) is DialogConfirmWatchAds })
        tapInDialog(f, "btnYes")
        val id = f.viewModel.setRingtone.id
        // Up to 40 seconds, which is 160 rounds, for the file to arrive and the row to be written.
        assertTrue(waitFor(40) { runBlocking { f.viewModel.ringtoneDao.isDownloaded(id) } })
        // The set button appears only once the download has finished.
        assertTrue(waitFor { f.binding.layoutIconSetting.isShown })
        Host.idle(1) // the download's toast
        return activity to f
    }

    /** Taps the set button and, in the bottom sheet, [option]; [then] answers the app; waits for the set's success dialog. */
    private fun setAs(activity: DetailActivity, f: DetailFragment, option: String, then: () -> Unit = {}) {
        // Counting the success dialogs, rather than checking for one, keeps a dialog left over
        // from an earlier setAs in the same test from ending the wait.
        fun shown() = f.childFragmentManager.fragments.count { it is SetRingSuccessDialog }
        val before = shown()
        Host.tap(activity, "layoutIconSetting")
        assertTrue(waitFor { shownDialog(f) is BottomRingtoneSettingDialog }) // after its Room look-up
        // [option] is a view id name inside the bottom sheet, resolved by tapInDialog.
        tapInDialog(f, option)
        // Runs before the wait, so any permission screen or picker the option opens can be
        // answered.
        then()
        assertTrue(waitFor { shown() > before })
    }

    @Test
    fun setAsRingtoneAlarmOrNotification() {
        val (activity, f) = download(2)
        // The file was copied to Ringtones/ through the media provider.
        val saved = File(Environment.getExternalStorageDirectory(), "Ringtones/down_Silly_Duck.mp3")
        assertTrue(saved.length() > 0)
        // The app may not modify system settings yet: it asks, and on the system's screen the user allows it.
        val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
        setAs(activity, f, "layoutBtnSetCall") {
            assertTrue(waitFor { shownDialog(f) is DialogPermissionConfirm })
            tapInDialog(f, "btnYes")
            // The permission dialog's "btnYes" starts the system write-settings screen for a
            // result.
            val screen = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.intent.action)
            // The permission is granted before the result is delivered, so the app's re-check on
            // return succeeds.
            appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
            shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null)
        }
        // The default ringtone now points at a media row whose DATA column is the copied file's
        // path.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)!!
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(saved.path, it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)))
        }
        assertEquals(context.getString(R.string.were_set_ringtone), ShadowToast.getTextOfLatestToast())
        // The set-ring reminder, an hour on (or the next morning).
        val reminder = WorkManager.getInstance(context).getWorkInfosForUniqueWork("local_notify_set_ring_notification")
        // Exactly one unique work entry with this name must be waiting.
        assertTrue(waitFor { reminder.get().singleOrNull()?.state == WorkInfo.State.ENQUEUED })

        // Codes 0 and 1 set the alarm and the notification sound.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM))
        // No permission step is needed now, because write-settings is still allowed.
        setAs(activity, f, "layoutBtnSetAlarm")
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM))
        setAs(activity, f, "layoutBtnSetNotification")
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))

        // The screen's own check, without the permission, opens the system's screen as well.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
        // Clears earlier recorded starts so the assertion below sees only the start made by
        // checkPermission.
        shadowOf(context).clearNextStartedActivities()
        // With the permission withdrawn, checkPermission returns false and opens the
        // write-settings screen.
        assertFalse(activity.checkPermission(222))
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(context).nextStartedActivity?.action)
    }

    @Test
    fun setAsAContactsRingtone() {
        val (activity, f) = download(1)
        // Both contact permissions are granted up front, so no permission request interrupts the
        // pick.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // The contact URI with id 7 is what the picker hands back.
        val contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)
        setAs(activity, f, "layoutBtnSetContact") {
            Host.idle(1)
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(contact))
        }
        // Exactly one update must target the picked contact, and its CUSTOM_RINGTONE value is the
        // media URI of the copied file.
        val update = shadowOf(context.contentResolver).updateStatements.single { it.uri == contact }
        val ringtone = Uri.parse(update.contentValues.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE))
        context.contentResolver.query(ringtone, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)).endsWith("Ringtones/down_Happy_Pop_Beat.mp3"))
        }
        // Setting a contact's ringtone leaves the default ringtone unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun aPurchaseMakesTheUserVipWhoDownloadsAVipRingtoneWithoutAnAd() {
        // The IAP client on the server stand-in (as the config's server names it), the store's products in.
        AppPreferencesHelper.getInstance().apply { isActiveServer = true; settingServer = server.serverUrl() }
        // ApiClient is rebuilt after the preferences change so that it uses the server URL just
        // stored.
        ApiClient.createInstance(MainApplication.getInstance())
        val billing = BillingManager.getInstance()
        // Waits until the in-app product map has loaded and the subscription map holds 5 entries.
        assertTrue(waitFor { billing.inAppMap.value != null && (billing.subscriptionMap.value?.size ?: 0) == 5 })
        BillingClient.setTestPurchaseApproved(true) // the store approves this test's purchase
        try {
            val (activity, f) = openDetail(4)
            RingtonePlayer.getInstance().pauseCountdown()
            Host.tap(activity, "layoutIconDownload")
            assertTrue(waitFor { shownDialog(f) is DialogInvitePremiumVIP })
            tapInDialog(f, "btnPurchaseVip")
            // The paywall is built from the intent that the invite's purchase button started.
            val paywall = Robolectric.buildActivity(IAPActivityFreeTrial::class.java, shadowOf(context).nextStartedActivity)
                .setup().get()
            paywall.binding.btnGoVip.performClick()
            // The purchase must mark the lifetime purchase and close the paywall before the VIP
            // download is tried.
            assertTrue(waitFor { billing.isLifetimePurchased && paywall.isFinishing })
            // VIP: the download goes on at once (its waiting dialog), no invite, no ad.
            Host.tap(activity, "layoutIconDownload")
            // With VIP, the waiting dialog shows at once, with no invite and no ad offer.
            assertTrue(waitFor { shownDialog(f) is DialogWaitingSetting })
            assertTrue(waitFor(40) { runBlocking { f.viewModel.ringtoneDao.isDownloaded("1005") } })
            assertTrue(waitFor { f.binding.layoutIconSetting.isShown })
            Host.idle(1)
            // No reward was recorded, which shows the download did not go through an ad.
            assertFalse("1005" in AppPreferencesHelper.getInstance().listIdRingtoneReward)
        } finally {
            // The finally clears the approval, the test purchases and the subscription, then waits
            // until the lifetime flag drops, so later tests start unpaid even if this one fails.
            BillingClient.setTestPurchaseApproved(false)
            BillingClient.clearTestPurchases()
            billing.clearUserSubscription()
            waitFor { !billing.isLifetimePurchased }
        }
    }
}
