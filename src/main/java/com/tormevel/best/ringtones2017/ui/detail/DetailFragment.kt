/*
 * Runs the ringtone detail screen: a ViewPager2 over the session's ringtone list plays the
 * selected page through the shared RingtonePlayer singleton and refreshes the download, set and
 * favorite controls from the DAO. Taps on these controls go through onSettingRingClick, which
 * records the action code in mType and the target in mSettingRingtone. Downloads then pass a chain
 * of checks: network, VIP and sale state, quota, storage permission and rewarded ads. Dialogs
 * answer by posting PlaybackOptions on EventBus, and onDialogEvent switches on its count to
 * continue, decline or branch the flow, while permission and activity results re-enter
 * prepareSetRingtone. The view model, which gets this fragment as navigator, reports outcomes
 * through the RingtoneDetailListener overrides, which hide the waiting dialog, show a toast and
 * record metrics.
 */
package com.tormevel.best.ringtones2017.ui.detail

import app.ads.ApplovinManager
import app.ads.RewardedAdListener
import analytics.EventTracker
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.common.base.BaseActivity
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.Coordinate
import com.tormevel.best.ringtones2017.data.model.RingSetType
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import com.tormevel.best.ringtones2017.databinding.FragmentDetailBinding
import com.tormevel.best.ringtones2017.ui.adapter.CustomSwipeRingtoneAdapter
import com.tormevel.best.ringtones2017.ui.dialog.BottomRingtoneSettingDialog
import com.tormevel.best.ringtones2017.ui.dialog.DialogConfirmDownload
import com.tormevel.best.ringtones2017.ui.dialog.DialogConfirmRewardInterstitial
import com.tormevel.best.ringtones2017.ui.dialog.DialogConfirmWatchAds
import com.tormevel.best.ringtones2017.ui.dialog.DialogExplainPremiumVIP
import com.tormevel.best.ringtones2017.ui.dialog.DialogExplainUnlockRingtone1
import com.tormevel.best.ringtones2017.ui.dialog.DialogInviteAdsSaleRunning
import com.tormevel.best.ringtones2017.ui.dialog.DialogInvitePremiumVIP
import com.tormevel.best.ringtones2017.ui.dialog.DialogInviteRewarded
import com.tormevel.best.ringtones2017.ui.dialog.DialogInviteVipSaleOffRunning
import com.tormevel.best.ringtones2017.ui.dialog.DialogPermissionConfirm
import com.tormevel.best.ringtones2017.ui.dialog.DialogReportContent
import com.tormevel.best.ringtones2017.ui.dialog.DialogUnlockRingtone1
import com.tormevel.best.ringtones2017.ui.dialog.DialogUnlockRingtone2
import com.tormevel.best.ringtones2017.ui.dialog.DialogUnlockRingtone3
import com.tormevel.best.ringtones2017.ui.dialog.DialogWaitingSetting
import com.tormevel.best.ringtones2017.ui.dialog.DialogWarnDownloadLimited
import com.tormevel.best.ringtones2017.ui.dialog.FakeScreenDialog
import com.tormevel.best.ringtones2017.ui.dialog.LoadingDialogHelper
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.AgeUser
import com.tp.tracking.event.ConversionEvent
import com.tp.tracking.event.DownloadStateType
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.SettingStateType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import app.config.AppConfig
import app.util.AppConstants.ShowState
import app.util.TaggedLogger
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model.AddMoreAppEvent
import app.model.ChangedHolder
import app.model.CountHolder
import app.model.IndexHolder
import app.model.LayoutNextRingtoneEvent
import app.model.LocationHolder
import app.model.PlaybackEvent
import app.model.PlaybackOptions
import app.model.RingtoneTarget
import app.model.SelectedHolder
import app.model.VisibleHolder
import app.model.VolumeState
import utils.hide
import extensions.requestWriteSettings
import app.util2.setSafeOnClickListener
import utils.show
import extensions.vibrate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.metrics.MetricsLoggerHelper
import app.notification.NotificationScheduler
import app.prefs.AppPreferencesHelper
import utils.CountdownFormatter
import app.core.AppSession
import prefs.AppPrefs
import app.common.AppUtils
import app.common.CommonUtils
import app.common.NetworkUtils
import java.io.File
import javax.inject.Inject

/**
 * Fragment for one detail session. It registers with EventBus from onCreate to onDestroy, or until
 * a PlaybackEvent with playInDetail NOK unregisters it early. It also acts as the rewarded-ad
 * listener, so ad results come back here through RewardedAdListener.
 */
@AndroidEntryPoint
class DetailFragment : Hilt_DetailFragment<FragmentDetailBinding, DetailViewModel>(),
    RingtoneDetailListener,
    RewardedAdListener {
    /**
     * Holds the File last built by isFileExist. A call with a null ringtone, or with an empty file
     * or name, returns early and leaves the previous value in place.
     */
    private var fileExits: File? = null
    /**
     * Uri of the ringtone that was just set, taken from SetRingtoneResult.savedUri and passed to
     * FakeScreenDialog. It is cleared on every onSettingRingClick and on request 333.
     */
    private var mUri: Uri? = null
    /**
     * Contact chosen through the picker (request 103). While this is null and mType is 3,
     * prepareSetRingtone opens the picker instead of setting the ringtone.
     */
    private var mContactUri: Uri? = null
    /**
     * Position of the session's current ringtone inside listAllRings, filled by
     * processListRingtone. It stays 0 when no entry matches, so the pager then opens on the first
     * page.
     */
    private var mStartIndex = 0
    /**
     * Stays -1 until the first onPageSelected. Writes into listAllRings in callbackUpdateRingtone
     * are skipped while it is still -1.
     */
    private var mCurrentIndex = -1
    /**
     * One-shot guard for onFinishAndBack. It is reset to false by setup and by onBackPressed.
     */
    private var isFinishDetail = false
    /**
     * Ringtone that the pending action applies to. onSettingRingClick replaces it with the
     * player's current ringtone, each page selection replaces it, and resetCurrentSettingRing sets
     * it to null.
     */
    internal var mSettingRingtone: Ringtone? = null
    @Inject
    lateinit var eventTrackingManager: EventTracker
    /**
     * Action code of the pending action. The code uses 0 for alarm, 1 for notification, 3 for
     * contact, 4 for download and 5 for favorite; any other value sets the ringtone, and -1 means
     * no action.
     */
    private var mType = -1
    /**
     * Lets DialogWarnDownloadLimited appear only once per fragment for users without a lifetime
     * purchase. Lifetime buyers never clear it, so they see the warning each time the countdown
     * limit is exceeded.
     */
    private var isShowDialogWarnDownload = true
    private var isClickLayoutNextRingtone = false
    private var isPlayCompleteRingtone = false
    private lateinit var adapter: CustomSwipeRingtoneAdapter
    /**
     * Waiting dialog for the current set or download. prepareSetRingtone creates a new one each
     * time, and the result callbacks hide it.
     */
    private var dialogWaitting: DialogWaitingSetting? = null
    /**
     * Reset to false on every page change.
     */
    var isDialogShowing = false
    /**
     * True when the download control itself was tapped. The confirm branches of onDialogEvent for
     * counts 1009, 3002 and 3003 use it (and clear it) to decide whether to continue into the
     * rewarded-ad chain.
     */
    var isClickDownload = false
    /**
     * Marks that the user was sent to the VIP purchase screen from a dialog. onResume checks it to
     * show DialogUnlockRingtone2 when the purchase screen was dismissed.
     */
    private var isClickPurchaseVip = false
    /**
     * Selects DOWNLOAD_VIP1 rather than DOWNLOAD_VIP2 as the popup reported in the later
     * invite-popup tracking calls. It is set by count 3001 and cleared by count 3004.
     */
    private var isStartFromDialogUnlockRingtone1 = false
    /**
     * Set by checkShowRewardTime2. It makes onRewardedAdDismissScreen send one extra invite-popup
     * event, after which it is cleared.
     */
    private var isRecordInviteVip = false
    /**
     * Set when the explain popup (count 3003) answers. It is reported in the dismiss-time
     * invite-popup event and cleared there.
     */
    private var isShowExplainVip = false
    /**
     * Slide animations loaded in setup; both must be initialized before any use.
     */
    private lateinit var animShowSettingDefault: Animation
    private lateinit var animHideSettingDefault: Animation
    /**
     * Set by onUserEarnedReward. It is required, together with the reward manager's
     * userEarnedReward flag, for a dismissed ad to count as earned.
     */
    private var isViewedReward = false
    /**
     * Session ringtones with "NativeAd" placeholder entries removed. The adapter receives this
     * same list, so replacing an element and then calling notifyItemChanged updates that page.
     */
    private val listAllRings = ArrayList<Ringtone>()
    /**
     * Kept in a field so callFinish can unregister the same instance.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Written by each setCurrentItemViewPager call and read in onPageSelected. When false, the
     * page moves without starting playback, which is used when the player itself reported the
     * change.
     */
    private var autoPlayDetail = true

    public override val viewModel: DetailViewModel by viewModels()

    /**
     * Runs a 200 ms pulse from 1 to scale and back to 1 on both axes. With the default 1.25 the
     * view grows and returns; with 0.9 it shrinks and returns.
     */
    private fun animateClick(view: View, scale: Float = 1.25f) {
        // Create a scale-up and scale-down animation
        val scaleUp = ValueAnimator.ofFloat(1f, scale, 1f).apply {
            duration = 200
            addUpdateListener {
                view.scaleX = it.animatedValue as Float
                view.scaleY = it.animatedValue as Float
            }
        }
        scaleUp.start()
    }

    override val layoutId: Int = R.layout.fragment_detail

    override fun hasSupportBanner(): Boolean {
        return true
    }

    /**
     * The order matters: ads are set up first, then the in-app state, then the bindings, the
     * buttons for the session's current ringtone, and finally the pager in setup.
     */
    private fun setUpView() {
        setupInitializerAd()

        // Any state other than NOTSHOW is reset to INIT here. downloadSuccess later promotes INIT
        // to SHOW.
        if (AppSession.getInstance().stateShowInApp != ShowState.NOTSHOW) {
            AppSession.getInstance().stateShowInApp = ShowState.INIT
        }
        binding.lifecycleOwner = this
        binding.vm = viewModel
        // Sets the initial button state from the session ringtone; onPageSelected refreshes it
        // again later.
        downloadUI(AppSession.getInstance().currentRingtone)
        favoriteUI(AppSession.getInstance().currentRingtone)
        setup()
    }

    private fun setupInitializerAd() {
        // The listener is assigned before preloadAd, so a load failure already reaches
        // onRewardedAdLoadFailed on this fragment.
        viewModel.viewModelScope.launch {
            loadBannerAds.configure(
                binding.layoutAds,
                AdManager.getBannerAdId(),
                uiType = UIType.DETAIL
            )
            loadBannerAds.loadBanner()
            AdManager.getRewardManager().listener = this@DetailFragment
            AdManager.getRewardManager().preloadAd()
            AdManager.getInterstitialManager().loadIfNeeded()
            AdManager.loadAdManagerNative(requireContext())
        }
    }

    /**
     * Records that the reward was earned for mSettingRingtone, which must be non-null. Once its id
     * is in listIdRingtoneReward, isDontShowRewardRingtone returns true and later downloads of the
     * same ringtone skip the ad.
     */
    private fun setUserEarnedReward() {
        isViewedReward = true
        AppPreferencesHelper.getInstance().showRewardAdsCount = 0
        // The preference set is copied to a mutable set, changed, and assigned back, so the
        // preference setter receives the full updated set.
        val rewardedSet =
            AppPreferencesHelper.getInstance()
                .listIdRingtoneReward.toMutableSet()
        rewardedSet.add(mSettingRingtone!!.id)
        AppPreferencesHelper.getInstance()
            .listIdRingtoneReward = rewardedSet
    }

    private fun deleteRingtone() {
        // Below Android Q, storage permission must be held already; without it the method returns
        // before any dialog is built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!(requireActivity() as BaseActivity<*, *>).checkPermission(111)) {
                return
            }
        }
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(2131624019)
        dialog.setCancelable(false)
        // The background can only be set through the dialog's window, so the method gives up when
        // the window is null.
        if (dialog.window == null) {
            return
        }
        dialog.window!!.setBackgroundDrawableResource(2131100431)
        if (dialog.findViewById<View>(2131427572) != null) {
            dialog.findViewById<View>(2131427572).setOnClickListener {
                // Confirming passes mSettingRingtone to updateDBDownload and closes the dialog.
                viewModel.updateDBDownload(mSettingRingtone!!)
                dialog.dismiss()
            }
        }
        if (dialog.findViewById<View>(2131427569) != null) {
            dialog.findViewById<View>(2131427569).setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
        // The running flag is cleared as soon as the dialog is shown, not when a button is chosen.
        AppPreferencesHelper.getInstance().settingRingtoneRunning = false
    }

    /**
     * Shows the "set" controls only when three things hold: a downloaded DB record exists, it is
     * not marked online (online != 1), and isFileExist finds a non-empty file. In every other case
     * the download controls are shown. It runs on viewModelScope, whose dispatcher is the main
     * thread, so the views can be changed directly after the suspend DAO call.
     */
    fun downloadUI(ringtone: Ringtone) {
        viewModel.viewModelScope.launch {
            val ringtoneDB = viewModel.ringtoneDao.getDownloadedRingtone(ringtone.id)
            if (ringtoneDB != null && ringtoneDB.online != 1 && isFileExist(ringtoneDB)) {
                binding.iconDownload.visibility = View.GONE
                binding.layoutIconSetting.visibility = View.VISIBLE
                binding.textSetting.visibility = View.VISIBLE

                binding.layoutIconDownload.visibility = View.GONE
                binding.textDownload.visibility = View.GONE

            } else {
                binding.iconDownload.setImageResource(R.drawable.ic_download_new)
                binding.iconDownload.visibility = View.VISIBLE
                binding.layoutIconSetting.visibility = View.GONE
                binding.textSetting.visibility = View.GONE

                binding.layoutIconDownload.visibility = View.VISIBLE
                binding.textDownload.visibility = View.VISIBLE
            }
        }
    }

    fun favoriteUI(ringtone: Ringtone) {
        // Queries the DAO on the IO dispatcher, then switches to Main to change the heart icon.
        viewModel.viewModelScope.launch(Dispatchers.IO) {

            if (viewModel.ringtoneDao.isFavorite(ringtone.id)) {
                withContext(Dispatchers.Main) {
                    binding.iconFavorite.setImageResource(R.drawable.ic_favorite_heart_ex)
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.iconFavorite.setImageResource(R.drawable.ic_favortite_empty)
                }
            }
        }
    }

    /**
     * Disabled buttons are drawn at 50% alpha and stop receiving clicks; enabled ones return to
     * full alpha.
     */
    private fun disableOrEnableButton(button: View, isDisable: Boolean) {
        button.alpha = if (isDisable) 0.5f else 1.0f
        button.isEnabled = !isDisable
    }

    /**
     * Sets width and height to the same size, converted from dp to pixels, which makes the view
     * square.
     */
    private fun setLayoutHeightParams(view: View, size: Int) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = CommonUtils.dpToPx(size)
        layoutParams.width = CommonUtils.dpToPx(size)
        view.layoutParams = layoutParams
    }

    /**
     * Starts the view model's cache download of mSettingRingtone. Without storage permission it
     * requests code 111 instead; the 111 result handler then restarts the download through
     * onSettingRingClick(4).
     */
    private fun downloadFileCache() {
        val context = requireContext()
        if (!AppUtils.hasStoragePermission(context)) {
            requestPermissions(AppUtils.getStoragePermissions(), 111)
            return
        }
        val settingDummy = mSettingRingtone ?: return
        val billingManager = BillingManager.getOrCreate()
        // Users without a lifetime purchase get the ringtone's url replaced with the default sound
        // path when isUseDefaultUrl is set. This changes the shared ringtone object itself, and
        // downloadSuccess later skips the quota counters for that url.
        if (!billingManager.isLifetimePurchased &&
            AppPreferencesHelper.getInstance().isUseDefaultUrl
        ) {
            settingDummy.url = CommonUtils.defaultSoundPath
        }
        viewModel.downloadCache(settingDummy)
    }


    /**
     * Returns true, meaning no rewarded ad is needed, when shouldShowRating() is false or when the
     * ringtone id is already in the rewarded set. Example: rating allowed and id absent gives
     * false || false = false, so an ad is offered.
     */
    private fun isDontShowRewardRingtone(): Boolean {
        val rewardedSet =
            AppPreferencesHelper.getInstance()
                .listIdRingtoneReward
        return (!AppPreferencesHelper.getInstance()
            .shouldShowRating() || rewardedSet.contains(viewModel.setRingtone.id))
    }

    /**
     * Rebuilds the expected path of the downloaded mp3 from the ringtone name and the DOWNLOAD
     * short name. The folder is the public Ringtones directory on Q and above, and otherwise the
     * DOWNLOAD type's own folder, both under the external storage root. ringtone.file is only
     * checked for being non-empty and is not used in the path.
     */
    private fun isFileExist(ringtone: Ringtone?): Boolean {
        if (ringtone == null || ringtone.file.isNullOrEmpty() || ringtone.name.isNullOrEmpty()) {
            return false
        } else {
            val fileName: String = CommonUtils.buildMp3FileName(
                ringtone.name!!, RingSetType(RingSetType.RingType.DOWNLOAD).shortName
            )
            val toneDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                Environment.DIRECTORY_RINGTONES
            else RingSetType(RingSetType.RingType.DOWNLOAD).folder

            val rootDirectory = Environment.getExternalStorageDirectory()
            // ensureDirectories receives the root and the folder name, and its result becomes the
            // parent directory of the file.
            val folder = CommonUtils.ensureDirectories(rootDirectory, toneDir)
            fileExits = File(folder, fileName)
        }
        // A file of zero length counts as missing, so a partial or empty download keeps the
        // download button visible.
        return fileExits != null && fileExits!!.exists() && fileExits!!.length() > 0
    }

    /**
     * Runs at most once until isFinishDetail is reset. It stops the banner, releases the player
     * and adapter through callFinish, then posts VisibleHolder with whether the back button caused
     * the exit.
     */
    private fun onFinishAndBack(isClickButtonBack: Boolean = false) {
        if (isFinishDetail) return
        isFinishDetail = true
        loadBannerAds.onDestroy()
        callFinish()
        EventBus.getDefault().post(VisibleHolder(isClickButtonBack))
    }

    /**
     * Opens a fixed store-page URI with param appended as the campaign value. It uses new-task,
     * single-top and clear-top flags, and logs ActivityNotFoundException instead of throwing.
     */
    private fun openCutRingtone(param: String) {
        try {
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.audiocutter&referrer=utm_source%3Dexampleapp%26utm_medium%3D=invitecut%26utm_campaign%3D" + param)
            val goToMarket = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            goToMarket.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            TaggedLogger.logException("DetailFragment", e, "ActivityNotFoundException: ")
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.audiocutter&referrer=utm_source%3Dexampleapp%26utm_medium%3D=invitecut%26utm_campaign%3D" + param)
                    ).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
            } catch (e2: ActivityNotFoundException) {
                TaggedLogger.logException("DetailFragment", e2, "ActivityNotFoundException: ")
            }
        }
    }

    /**
     * Each check in this method may stop the flow after asking for something: storage permission
     * (code 111), contact-related permissions for mType 3 (code 102), or a contact pick (code
     * 103). The result handlers call this method again, so it resumes at the next check. Only when
     * every check passes are the waiting dialog and viewModel.onSetRingtone reached.
     */
    private fun prepareSetRingtone() {
        val context = requireActivity().applicationContext
        if (!AppUtils.hasStoragePermission(context)) {
            requestPermissions(AppUtils.getStoragePermissions(), 111)
            return
        }
        if (mType == 3) {
            val context1 = requireActivity().applicationContext
            if (!AppUtils.hasAudioPermissions(context1)) {
                requestPermissions(AppUtils.getContactPermissions(), 102)
                return
            }
        }
        if (mType == 3 &&
            mContactUri == null
        ) {
            // App-open ads are switched off before leaving for the contact picker.
            MainApplication.getInstance().isShowAppOpenAds = false
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                ), 103
            )
            return

        }

        if (mSettingRingtone == null) {
            return
        }
        viewModel.viewModelScope.launch {
            // Apart from download (mType 4), a ringtone with no local file first gets one through
            // ensureRingtoneFile on the IO dispatcher, before onSetRingtone runs.
            if (mType != 4) {
                if (mSettingRingtone!!.file.isNullOrEmpty()) {
                    withContext(Dispatchers.IO) {
                        mSettingRingtone!!.ensureRingtoneFile()
                    }
                }
            }

            // A new waiting dialog replaces the reference every time, and hideWaiting and the
            // result callbacks act on this latest one.
            dialogWaitting = DialogWaitingSetting.newInstance(mType)
            dialogWaitting!!.show(childFragmentManager, null)
            viewModel.onSetRingtone(mType, mSettingRingtone!!, mContactUri)
        }
    }

    /**
     * When storage permission is missing it shows DialogConfirmDownload instead of requesting
     * permission directly; its answer arrives later as an EventBus event. Otherwise it goes
     * straight to prepareSetRingtone.
     */
    fun processDownloadRingtone() {
        val context = requireContext()
        if (!AppUtils.hasStoragePermission(context)) {
            val dialogConfirmDownload = DialogConfirmDownload.newInstance()
            dialogConfirmDownload.show(childFragmentManager, null)
        } else {
            prepareSetRingtone()
        }
    }

    /**
     * The index counts only kept entries, so mStartIndex matches pager positions. Example: for [A,
     * NativeAd, B] with B current, B is kept at index 1 and mStartIndex becomes 1.
     */
    private fun processListRingtone() {
        listAllRings.clear()
        var ringtoneIndex = 0
        for (setting: Ringtone in AppSession.getInstance().ringtones) {
            if ("NativeAd" == setting.name) continue
            listAllRings.add(setting)
            if (setting.id == AppSession.getInstance().currentRingtone.id) {
                mStartIndex = ringtoneIndex
            }
            ringtoneIndex += 1
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The running flag and the reward and app-open flags are reset before the grant is
        // checked, so a denial also leaves them in this state.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppPreferencesHelper.getInstance().settingRingtoneRunning = false
        AppSession.getInstance().isRewarded = true
        MainApplication.getInstance().isShowAppOpenAds = false
        // Only the first grant result decides the outcome. An empty array, as from a cancelled
        // request, skips this branch and falls through to the request-code switch.
        if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // A denial during a download records the download metric, tracks PERMISSION_DENY and
            // restores the download button. A denial for any other action tracks NOT_PERMISSION;
            // both cases then drop the pending action.
            if (mType == 4) {
                MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("permission_deny")
                    .recordDownload()
                Toast.makeText(
                    requireContext(),
                    R.string.rr_deny_permission,
                    Toast.LENGTH_SHORT
                ).show()
                eventTrackingManager.trackDownload(
                    viewModel.setRingtone.toTrackingRing(), DownloadStateType.PERMISSION_DENY
                )
                downloadUI(viewModel.setRingtone)
            } else {
                Toast.makeText(requireContext(), R.string.rr_deny_write, Toast.LENGTH_SHORT).show()
                eventTrackingManager.trackSetting(
                    viewModel.setRingtone.toTrackingRing(), SettingStateType.NOT_PERMISSION
                )
            }
            resetCurrentSettingRing()
            return
        }
        when (requestCode) {
            // For codes 102 and 222, the permission alone is not enough: without write-settings
            // access the activity is flagged and the user is sent to the system screen.
            // onActivityResult 222 continues from there.
            102 -> {
                if (!AppUtils.canWriteSettings(requireActivity())) {
                    (requireActivity() as BaseActivity<*, *>).isGoToWriteSetting = true
                    requestWriteSettings()
                    return
                }
                prepareSetRingtone()
            }

            222 -> {
                if (!AppUtils.canWriteSettings(requireActivity())) {
                    (requireActivity() as BaseActivity<*, *>).isGoToWriteSetting = true
                    requestWriteSettings()
                    return
                }
                prepareSetRingtone()
            }

            111 -> {
                // Storage permission is checked again and requested again if still missing. Once
                // granted, the whole download chain restarts from onSettingRingClick(4).
                val context = requireActivity().applicationContext
                if (!AppUtils.hasStoragePermission(context)) {
                    requestPermissions(
                        AppUtils.getStoragePermissions(),
                        111
                    )
                    return
                }
                onSettingRingClick(4)
            }
        }
    }

    /**
     * The event's index is compared with this adapter's hashCode, so only completions from this
     * adapter count. The screen is allowed to sleep only when the finished ringtone was on the
     * last page.
     */
    @Subscribe
    fun onPlayCompleteRingtone(event: IndexHolder) {
        isPlayCompleteRingtone = true

        val isLastRing = mCurrentIndex == listAllRings.size - 1
        val adapterId = adapter.hashCode()

        if (adapterId == event.index && isLastRing) {
            adapter.setScreenOn(false)
            binding.detailContainer.keepScreenOn = false
        }
    }

    /**
     * The same three flags as in onRequestPermissionsResult are reset before any request code is
     * handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppPreferencesHelper.getInstance().settingRingtoneRunning = false
        AppSession.getInstance().isRewarded = true
        MainApplication.getInstance().isShowAppOpenAds = false
        when (requestCode) {
            103 -> {
                // A cancelled pick or missing data leaves mContactUri null, so nothing further
                // happens until the user tries again.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    mContactUri = data.data
                    prepareSetRingtone()
                }
            }

            222 -> {
                // Returning from the system write-settings screen continues only if access was
                // granted; otherwise the denial is tracked and a long toast is shown.
                if (AppUtils.canWriteSettings(requireContext())) {
                    prepareSetRingtone()
                } else {
                    eventTrackingManager.trackSetting(
                        viewModel.setRingtone.toTrackingRing(), SettingStateType.NOT_PERMISSION
                    )
                    Toast.makeText(context, R.string.rr_deny_permission_write_setting, Toast.LENGTH_LONG)
                        .show()
                }
            }

            333 -> {
                mUri = null
                mContactUri = null
            }
        }
    }

    /**
     * Does nothing while dialogWaitting is null.
     */
    fun showWaiting() {
        dialogWaitting?.show(
            childFragmentManager,
            null
        )
    }

    /**
     * PlaybackOptions carries dialog answers. count identifies the dialog or step, shuffle is the
     * confirm flag, and repeat picks the VIP purchase option in counts 1009 and 3001.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun onDialogEvent(event: PlaybackOptions) {
        val isFromExitDialog = event.shuffle
        when (event.count) {
            // Confirm resumes prepareSetRingtone; decline only shows the deny-permission toast.
            1006 -> if (isFromExitDialog) {
                prepareSetRingtone()
            } else {
                Toast.makeText(
                    requireActivity().applicationContext,
                    R.string.rr_deny_permission,
                    Toast.LENGTH_SHORT
                ).show()
            }

            1011 -> {
                // SelectedHolder(true) is posted whether or not the user confirmed.
                if (isFromExitDialog) openCutRingtone("")
                EventBus.getDefault().post(SelectedHolder(true))
            }

            1008 -> onFinishAndBack()

            1009 -> {
                // Reward "require" popup. Confirm starts the cache download and, if the download
                // button started the flow, tries the ad sources in retryCheckRewardLoaded. repeat
                // opens VIP purchase, and a plain decline marks the metric as skipped and shows
                // DialogInviteRewarded.
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                videoManager.trackingReward.inPopup = PopUpReward.REQUIRE
                if (isFromExitDialog) {
                    downloadFileCache()
                    if (isClickDownload) {
                        isClickDownload = false
                        retryCheckRewardLoaded()
                    }
                } else if (event.repeat) {
                    (activity as DetailActivity).goVip(FromIAP.DIALOG_REWARD, mSettingRingtone?.id)
                } else {
                    // Only the status is set here; the download metric is not recorded in this
                    // branch.
                    MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("reward_skip")
                    val dialog = DialogInviteRewarded.newInstance()
                    dialog.show(childFragmentManager, null)
                }
            }

            1019 -> {
                // Reward explain popup. Unlike count 1009, a confirm always continues to
                // retryCheckRewardLoaded, and a decline records the metric and tracks
                // REWARDED_DECLINE.
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                videoManager.trackingReward.inPopup = PopUpReward.EXPLAIN
                if (isFromExitDialog) {
                    downloadFileCache()
                    retryCheckRewardLoaded()
                } else {
                    MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("reward_decline").recordDownload()
                    videoManager.trackResult()
                    eventTrackingManager.trackDownload(
                        viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_DECLINE
                    )
                }
            }

            1020 -> {
                // Only a confirm opens the feedback email, which includes the ringtone name when
                // one is set.
                if (!isFromExitDialog) return
                CommonUtils.sendFeedbackEmail(requireActivity(), mSettingRingtone?.name)
            }

            1992 -> {
                // Cleared first so that it ends true only after a confirm, which is the case
                // onResume acts on.
                isClickPurchaseVip = false
                if (isFromExitDialog) {
                    isClickPurchaseVip = true
                    (activity as DetailActivity).goVip(FromIAP.PREMIUM, mSettingRingtone?.id)
                } else {
                    val dialog = DialogExplainPremiumVIP.newInstance()
                    dialog.show(childFragmentManager, null)
                }
            }

            1993 -> if (isFromExitDialog) {
                isClickPurchaseVip = true
                (activity as DetailActivity).goVip(FromIAP.PREMIUM, mSettingRingtone?.id)
            } else {
                // Declining records that the premium explore dialog was shown, with the current
                // time in milliseconds, before showing DialogUnlockRingtone2.
                val preferences = AppPreferencesHelper.getInstance()
                preferences.isExplorePremiumRingtoneShowed = true
                preferences.lastTimeShowExplorePremiumRingtone = System.currentTimeMillis()

                val dialog =
                    DialogUnlockRingtone2.newInstance()
                dialog.show(childFragmentManager, null)
            }

            1000 -> {
                if (isFromExitDialog) {
                    // Maps mType to the metric name and the tracking type. Example: mType 1 gives
                    // NOTIFICATION for the metric and SMS for tracking, and unlisted values such
                    // as 2 fall back to RINGTONE.
                    val nameRing = when (mType) {
                        0 -> RingSetType(RingSetType.RingType.ALARM).shortName
                        1 -> RingSetType(RingSetType.RingType.NOTIFICATION).shortName
                        3 -> RingSetType(RingSetType.RingType.CONTACT).shortName
                        else -> RingSetType(RingSetType.RingType.RINGTONE).shortName
                    }
                    val eventTracking = when (mType) {
                        0 -> SetRingType.ALARM
                        1 -> SetRingType.SMS
                        3 -> SetRingType.CONTACT
                        else -> SetRingType.RINGTONE
                    }
                    MetricsLoggerHelper.getInstance()!!.getSettingRecorder().setType(nameRing)
                    viewModel.setRingtone.setRingType = eventTracking
                    AppSession.getInstance().isRewarded = true

                    // On Q and above only write-settings access is checked. Below Q,
                    // hasPermissionsFor(mType) decides whether DialogPermissionConfirm is needed
                    // first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!AppUtils.canWriteSettings(requireActivity().applicationContext)) {
                            val dialogPermissionConfirm = DialogPermissionConfirm.newInstance(false, mType)
                            dialogPermissionConfirm.show(childFragmentManager, null)
                        } else {
                            prepareSetRingtone()
                        }
                        return
                    }

                    if (AppUtils.hasPermissionsFor(mType, requireActivity().applicationContext)) {
                        prepareSetRingtone()
                    } else {
                        val dialogPermissionConfirm =
                            DialogPermissionConfirm.newInstance(false, mType)
                        dialogPermissionConfirm.show(childFragmentManager, null)
                    }
                    return
                } else {
                    eventTrackingManager.trackSetting(
                        viewModel.setRingtone.toTrackingRing(), SettingStateType.CANCEL
                    )
                }
            }

            // Continues only if the user confirmed, a real action type is set (mType >= 0) and a
            // target ringtone exists. Every other case is handled as a write-settings denial and
            // drops the pending action.
            1001 -> if (isFromExitDialog && mType >= 0 && mSettingRingtone != null) {
                if (AppUtils.canWriteSettings(
                        requireActivity().applicationContext
                    )
                ) {
                    prepareSetRingtone()
                } else {
                    AppPreferencesHelper.getInstance().settingRingtoneRunning = false
                    AppSession.getInstance().isRewarded = true
                    (requireActivity() as BaseActivity<*, *>).isGoToWriteSetting = true
                    requestWriteSettings()
                }
            } else {
                Toast.makeText(requireContext(), R.string.rr_deny_write, Toast.LENGTH_LONG).show()
                eventTrackingManager.trackSetting(
                    viewModel.setRingtone.toTrackingRing(), SettingStateType.NOT_PERMISSION
                )
                resetCurrentSettingRing()
            }

            1002 -> {
                // Records 1 for a confirm and 0 for a decline. A confirm pauses playback and shows
                // FakeScreenDialog with the saved Uri, while a decline leaves the screen.
                MetricsLoggerHelper.getInstance()!!.getSettingRecorder().setTrying(if (isFromExitDialog) 1 else 0)
                    .recordSetting()
                if (isFromExitDialog) {
                    val ringtonePlayer = RingtonePlayer.instance
                    if (ringtonePlayer.isPlaying()) {
                        ringtonePlayer.playPause()
                    }
                    val dialog = FakeScreenDialog.newInstance(mType, mUri)
                    dialog.show(childFragmentManager, null)
                } else {
                    onFinishAndBack()
                }
            }

            1003 -> return

            3001 -> {
                // First VIP unlock popup. Confirm needs either the reward manager's ad or
                // ApplovinManager's ad to be ready. If neither is ready, a toast appears, the
                // failure is tracked with integer argument 0, and the flow stops; otherwise it
                // continues in checkShowRewardTime1.
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                val popUpReward = PopUpReward.DOWNLOAD_VIP1
                videoManager.trackingReward.inPopup = popUpReward
                if (isFromExitDialog) {
                    if (!videoManager.isAdLoaded && !ApplovinManager.isRewardedReady()) {
                        Toast.makeText(MainApplication.getInstance(), 2131952559, Toast.LENGTH_SHORT).show()
                        val appSession = AppSession.getInstance()
                        appSession.retryCount = 1
                        videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                        videoManager.trackResult(
                            if (videoManager.isAdLoaded) StatusType.OK else StatusType.NOK,
                            StatusType.NOK
                        )
                        MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                            popUpReward,
                            StatusType.NOK,
                            StatusType.NOK,
                            0,
                            StatusType.NOK,
                            StatusType.NOK,
                            if (appSession.isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                        MainApplication.getInstance().eventTrackingManager.trackDownload(
                            viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_SHOW_FAIL
                        )
                        return
                    }
                    isStartFromDialogUnlockRingtone1 = true
                    checkShowRewardTime1()
                } else if (event.repeat) {
                    (activity as DetailActivity).goVip(FromIAP.DIALOG_REWARD_VIP, mSettingRingtone?.id)
                    MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                        popUpReward,
                        StatusType.NOK,
                        StatusType.OK,
                        0,
                        StatusType.NOK,
                        StatusType.NOK,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                } else {
                    // A plain decline only records tracking: retryCount is set to 1 and the popup
                    // is reported with every status NOK.
                    val appSession = AppSession.getInstance()
                    appSession.retryCount = 1
                    videoManager.setAdsType(AdsType.REWARDED)
                    videoManager.trackResult(
                        if (videoManager.isAdLoaded) StatusType.OK else StatusType.NOK,
                        StatusType.NOK
                    )
                    MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                        popUpReward,
                        StatusType.NOK,
                        StatusType.NOK,
                        0,
                        StatusType.NOK,
                        StatusType.NOK,
                        if (appSession.isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                }
            }

            3002 -> {
                // Third VIP popup. Its failure tracking uses integer argument 1 and reports VIP1
                // or VIP2 depending on isStartFromDialogUnlockRingtone1. A confirm with an ad
                // ready starts the cache download and then checkShowRewardTime2; a decline shows
                // DialogExplainUnlockRingtone1.
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                val popUpReward = PopUpReward.DOWNLOAD_VIP3
                videoManager.trackingReward.inPopup = popUpReward
                if (isFromExitDialog) {
                    if (!videoManager.isAdLoaded && !ApplovinManager.isRewardedReady()) {
                        Toast.makeText(MainApplication.getInstance(), 2131952559, Toast.LENGTH_SHORT).show()
                        videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                        videoManager.trackResult(StatusType.NOK, StatusType.NOK)
                        MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                            if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else PopUpReward.DOWNLOAD_VIP2,
                            StatusType.NOK,
                            StatusType.NOK,
                            1,
                            StatusType.OK,
                            StatusType.NOK,
                            if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                        MainApplication.getInstance().eventTrackingManager.trackDownload(
                            viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_SHOW_FAIL
                        )
                        return
                    }
                    downloadFileCache()
                    if (isClickDownload) {
                        isClickDownload = false
                        checkShowRewardTime2()
                    }
                } else {
                    videoManager.trackingReward.approve = StatusType.NOK
                    videoManager.trackingReward.inPopup = popUpReward
                    val dialog = DialogExplainUnlockRingtone1.newInstance()
                    dialog.show(childFragmentManager, null)
                }
            }

            3003 -> {
                // Set before the answer is checked, so both confirm and decline mark the explain
                // popup as shown for the dismiss-time event.
                isShowExplainVip = true
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                videoManager.trackingReward.inPopup = PopUpReward.DOWNLOAD_EXPLAIN
                if (isFromExitDialog) {
                    if (!videoManager.isAdLoaded && !ApplovinManager.isRewardedReady()) {
                        Toast.makeText(MainApplication.getInstance(), 2131952559, Toast.LENGTH_SHORT).show()
                        videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                        videoManager.trackResult(StatusType.NOK, StatusType.NOK)
                        MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                            if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else PopUpReward.DOWNLOAD_VIP2,
                            StatusType.NOK,
                            StatusType.NOK,
                            1,
                            StatusType.OK,
                            StatusType.OK,
                            if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                        MainApplication.getInstance().eventTrackingManager.trackDownload(
                            viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_SHOW_FAIL
                        )
                        return
                    }
                    // Same continuation as count 3002. A decline here reports integer argument 1
                    // with the last two statuses NOK and OK.
                    downloadFileCache()
                    if (isClickDownload) {
                        isClickDownload = false
                        checkShowRewardTime2()
                    }
                } else {
                    videoManager.setAdsType(AdsType.REWARDED)
                    videoManager.trackResult(
                        if (videoManager.isAdLoaded) StatusType.OK else StatusType.NOK,
                        StatusType.NOK
                    )
                    MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                        if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else PopUpReward.DOWNLOAD_VIP2,
                        StatusType.NOK,
                        StatusType.NOK,
                        1,
                        StatusType.NOK,
                        StatusType.OK,
                        if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                }
            }

            3004 -> {
                // Second VIP popup, the same as count 3001 except that it clears
                // isStartFromDialogUnlockRingtone1, so later tracking reports DOWNLOAD_VIP2.
                val videoManager = AdManager.getRewardManager()
                videoManager.trackingReward.approve =
                    if (isFromExitDialog) StatusType.OK else StatusType.NOK
                val popUpReward = PopUpReward.DOWNLOAD_VIP2
                videoManager.trackingReward.inPopup = popUpReward
                if (isFromExitDialog) {
                    if (!videoManager.isAdLoaded && !ApplovinManager.isRewardedReady()) {
                        Toast.makeText(MainApplication.getInstance(), 2131952559, Toast.LENGTH_SHORT).show()
                        val appSession = AppSession.getInstance()
                        appSession.retryCount = 1
                        videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                        videoManager.trackResult(StatusType.NOK, StatusType.NOK)
                        MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                            if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else popUpReward,
                            StatusType.NOK,
                            StatusType.NOK,
                            0,
                            StatusType.NOK,
                            StatusType.NOK,
                            if (appSession.isRateAllowed) StatusType.OK else StatusType.NOK
                        )
                        MainApplication.getInstance().eventTrackingManager.trackDownload(
                            viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_SHOW_FAIL
                        )
                        return
                    }
                    isStartFromDialogUnlockRingtone1 = false
                    checkShowRewardTime1()
                } else {
                    val appSession = AppSession.getInstance()
                    appSession.retryCount = 1
                    videoManager.setAdsType(AdsType.REWARDED)
                    videoManager.trackResult(
                        if (videoManager.isAdLoaded) StatusType.OK else StatusType.NOK,
                        StatusType.NOK
                    )
                    MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                        if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else popUpReward,
                        StatusType.NOK,
                        StatusType.NOK,
                        0,
                        StatusType.NOK,
                        StatusType.NOK,
                        if (appSession.isRateAllowed) StatusType.OK else StatusType.NOK
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Decides whether a closed rewarded ad counts. Because && binds tighter than ||, it counts
     * when (userEarnedReward == true and isViewedReward) or when the reward limit is reached.
     * Example: the limit is reached but the ad was closed early; this is still treated as success.
     */
    override fun onRewardedAdDismissScreen() {
        val videoManager = AdManager.getRewardManager()
        videoManager.trackingReward.approve = StatusType.OK
        if (videoManager.userEarnedReward == true && isViewedReward
            || AdManager.isRewardLimitReached()
        ) {
            videoManager.trackingReward.status = StatusType.OK
            AdManager.rewardCount = 0

            val appSession = AppSession.getInstance()
            // isPrefetching is set by the checkShowRewardTime1 path. In that case the closed ad
            // leads to DialogUnlockRingtone3 rather than to a download.
            if (appSession.isPrefetching) {
                appSession.isPrefetching = false
                showDialogUnlockPremiumRingtone2()
            } else {
                processDownloadRingtone()
            }
        } else {
            videoManager.trackingReward.status = StatusType.NOK
            MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("reward_no_earn")
                .recordDownload()
            eventTrackingManager.trackDownload(
                viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_NO_EARN
            )
        }
        // The earned flag is reset to null so the next ad starts undecided.
        videoManager.userEarnedReward = null
        videoManager.trackResult(StatusType.OK, StatusType.OK)
        if (isRecordInviteVip) {
            // Only the ad shown through checkShowRewardTime2 sends this event, with integer
            // argument 2.
            MainApplication.getInstance().eventTrackingManager.trackInvitePopup(
                if (isStartFromDialogUnlockRingtone1) PopUpReward.DOWNLOAD_VIP1 else PopUpReward.DOWNLOAD_VIP2,
                StatusType.NOK,
                StatusType.NOK,
                2,
                StatusType.OK,
                if (isShowExplainVip) StatusType.OK else StatusType.NOK,
                if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK)
        }
        isRecordInviteVip = false
        isShowExplainVip = false
    }

    @Subscribe
    fun onShowOpenAds(event: ChangedHolder) {
        loadBannerAds.isEnabled = !event.changed
        binding.layoutAds.root.visibility = if (event.changed) View.INVISIBLE else View.VISIBLE
    }

    //region handle ads
    override fun onRewardedAdLoadFailed() {
        // Only refreshes the download controls for the current target; no other recovery happens
        // here.
        if (mSettingRingtone != null) {
            downloadUI(mSettingRingtone!!)
        }
    }

    override fun onRewardedAdLoadSuccessShowFail(per: Int) {
        // Only download actions (mType 4) record a show failure. The per argument is not used.
        if (mType == 4) {
            MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("reward_show_fail")
                .recordDownload()
            eventTrackingManager.trackDownload(
                viewModel.setRingtone.toTrackingRing(), DownloadStateType.REWARDED_SHOW_FAIL
            )
        }
    }

    override fun onSettingRingClick(mType: Int) {
        // Shared entry point for the action controls. It pauses the countdown and, except for
        // favorite (5), pauses playback. It clears both Uris so each action starts fresh, and
        // prefers the player's current ringtone as the target.
        val ringtonePlayer = RingtonePlayer.instance
        ringtonePlayer.pauseCountdown()
        if (mType != 5) {
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.playPause()
            }
        }
        this.mType = mType
        mUri = null
        mContactUri = null
        val currentRingtone = ringtonePlayer.getCurrentRingtone()
        if (currentRingtone != null) mSettingRingtone = currentRingtone
        // With no target the tap is ignored; here mType has already been updated.
        if (mSettingRingtone == null) return
        when (mType) {
            5 -> {
                animateClick(binding.iconFavorite, scale = 0.9f)
                viewModel.setDBFavorite(mSettingRingtone!!)
            }

            4 -> {
                // The download checks run in this order: network, then the age/VIP/sale dialogs,
                // then a sale-running dialog, then the already-downloaded check, then the quota
                // warning, and only then permission, purchase or reward. Each return@launch ends
                // the tap at the first check that shows something.
                viewModel.viewModelScope.launch {
                    eventTrackingManager.sendEvent(
                        "ev2_g9_down_count",
                        ConversionEvent.builder().build()
                    )
                    // retryCount is reset for each new download attempt; the reward helpers later
                    // set it to 1 or 2.
                    AppSession.getInstance().retryCount = 0
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Toast.makeText(
                            binding.root.context,
                            R.string.check_internet_connection,
                            Toast.LENGTH_SHORT
                        ).show()
                        eventTrackingManager.trackDownload(
                            viewModel.setRingtone.toTrackingRing(),
                            DownloadStateType.LOST_INTERNET
                        )
                        return@launch
                    }
                    val preferences = AppPreferencesHelper.getInstance()
                    // Comparing with == true treats a null saleOffActive or saleOffEnabled as
                    // false. Example: for an AGE_18 user with saleOffActive null, a VIP ringtone
                    // and no lifetime purchase, DialogUnlockRingtone2 is shown.
                    if (preferences.ageUser == AgeUser.AGE_18.value && !(AppPrefs.getInstance(MainApplication.getInstance()).saleOffActive == true) &&
                        !BillingManager.getOrCreate().isLifetimePurchased && (mSettingRingtone!!.ringVip == 1)
                    ) {
                        val dialog =
                            DialogUnlockRingtone2.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    }

                    // For VIP ringtones without a lifetime purchase, an active sale picks the
                    // sale-off dialog when saleOffEnabled is true and DialogUnlockRingtone1
                    // otherwise. With no active sale, DialogInvitePremiumVIP is shown.
                    if (!BillingManager.getOrCreate().isLifetimePurchased &&
                        (mSettingRingtone!!.ringVip == 1) && (AppPrefs.getInstance(MainApplication.getInstance()).saleOffActive == true)
                        && AppPrefs.getInstance(MainApplication.getInstance()).saleOffEnabled == true
                    ) {
                        val dialog = DialogInviteVipSaleOffRunning.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    } else if (!BillingManager.getOrCreate().isLifetimePurchased &&
                        (mSettingRingtone!!.ringVip == 1) && (AppPrefs.getInstance(MainApplication.getInstance()).saleOffActive == true)
                        && AppPrefs.getInstance(MainApplication.getInstance()).saleOffEnabled != true
                    ) {
                        val dialog = DialogUnlockRingtone1.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    } else if (!BillingManager.getOrCreate().isLifetimePurchased &&
                        (mSettingRingtone!!.ringVip == 1)
                    ) {
                        val dialog = DialogInvitePremiumVIP.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    }

                    // Any ringtone, VIP or not, stops here while saleOffEnabled is true.
                    if (AppPrefs.getInstance(MainApplication.getInstance()).saleOffEnabled == true) {
                        val dialog =
                            DialogInviteAdsSaleRunning.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    }

                    val ringDB = viewModel.ringtoneDao.isDownloaded(mSettingRingtone!!.id)
                    // A ringtone that is already downloaded and not online needs no new download,
                    // so the tap ends without any message.
                    if (viewModel.setRingtone.online == 0 && ringDB) {
                        return@launch
                    }

                    val appSession = AppSession.getInstance()
                    val countSession = appSession.getSessionCount()
                    val prefs = AppPreferencesHelper.getInstance()

                    TaggedLogger.logDebug(
                        "DetailFragment",
                        "countSession $countSession - configSession ${prefs.countSessionConfig}" +
                            ":>> count Day ${prefs.countDownDay} - countDay config ${prefs.countDownDayConfig}"
                    )
                    if (prefs.isOverCountdownLimit() &&
                        isShowDialogWarnDownload
                    ) {
                        // Only users without a lifetime purchase lose the warning after the first
                        // time.
                        if (!BillingManager.getOrCreate().isLifetimePurchased) {
                            isShowDialogWarnDownload = false
                        }
                        val dialog = DialogWarnDownloadLimited.newInstance()
                        dialog.show(childFragmentManager, null)
                        return@launch
                    }

                    MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setRingtone(viewModel.setRingtone)
                        .setFromUi(CommonUtils.getPageName(appSession.currentTab))
                    val context = requireContext()
                    // Without storage permission, the confirm-download dialog comes first.
                    // Lifetime buyers download with no ad, and everyone else goes into the reward
                    // logic.
                    if (!AppUtils.hasStoragePermission(context)) {
                        val dialogConfirmDownload = DialogConfirmDownload.newInstance()
                        dialogConfirmDownload.show(childFragmentManager, null)
                    } else if (BillingManager.getOrCreate().isLifetimePurchased) {

                        downloadFileCache()
                        processDownloadRingtone()
                    } else {
                        AdManager.getRewardedManager().setAdPosition2(true)
                        // When a reward is needed, a loaded rewarded ad leads to the watch-ads
                        // confirmation. A loaded rewarded interstitial leads to its intro dialog
                        // instead. If neither is loaded, the watch-ads confirmation is still shown
                        // and its answer (count 1009) tries the other sources.
                        if (!isDontShowRewardRingtone()) {
                            val videoManager = AdManager.getRewardManager()
                            videoManager.setAdsType(AdsType.REWARDED)
                            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded")
                            videoManager.listener = this@DetailFragment

                            if (videoManager.isAdLoaded) {
                                val dialog = DialogConfirmWatchAds.newInstance()
                                dialog.show(childFragmentManager, null)
                                return@launch
                            }
                            if (AdManager.getRewardedManager().isAdLoaded) {
                                AdManager.onRewardFailed(PopUpReward.REQUIRE)
                                videoManager.setAdsType(AdsType.REWARDED_INTER)
                                MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType(
                                    "rewarded_interstitial"
                                )
                                showDialogIntroRewardInterstitial()
                                return@launch
                            }
                            val dialog = DialogConfirmWatchAds.newInstance()
                            dialog.show(childFragmentManager, null)
                        } else {

                            // if click download then has loading file (start or pause )
                            if (isClickDownload) {
                                // The cache-downloading flag is cleared before a new cache
                                // download starts.
                                viewModel.isFileCacheDownloading.set(false)
                            }
                            downloadFileCache()
                            processDownloadRingtone()
                        }
                    }
                }
            }

            else -> EventBus.getDefault().post(PlaybackOptions(1000, true, false))
        }
    }

    /**
     * Confirming starts the cache download and shows the rewarded interstitial. If the ad cannot
     * be shown, the ringtone is downloaded anyway. Skipping does nothing.
     */
    private fun showDialogIntroRewardInterstitial() {
        val dialog = DialogConfirmRewardInterstitial.newInstance()
        dialog.onShowAd = {
            downloadFileCache()
            val showAdsSuccess = AdManager.getRewardedManager()
                .showAd(requireActivity())
            if (!showAdsSuccess) {
                processDownloadRingtone()
            }
        }
        dialog.onSkipAd = {}
        dialog.show(childFragmentManager, "DialogConfirmRewardInterstitial")
    }

    /**
     * Reward step for the VIP unlock popups. The popup type falls back to DOWNLOAD_VIP1 when
     * inPopup is null. When rating is allowed, the normal rewarded ad is tried first and
     * ApplovinManager second; otherwise only ApplovinManager is tried. When no ad is ready, the
     * step ends in DialogUnlockRingtone3 instead of a download.
     */
    private fun checkShowRewardTime1() {
        val videoManager = AdManager.getRewardManager()

        val typeDialog = videoManager.trackingReward.inPopup ?: PopUpReward.DOWNLOAD_VIP1

        val appSession = AppSession.getInstance()
        appSession.retryCount = 1
        if (appSession.isRateAllowed) {
            videoManager.setAdsType(AdsType.REWARDED)
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded")

            if (videoManager.isAdLoaded) {
                showRewardUnlockPremiumRingtone1()
            } else {
                AdManager.onRewardFailed(typeDialog, StatusType.OK)
                // PRIORITY APPLOVIN
                videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                if (ApplovinManager.isRewardedReady()) {
                    MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
                    // isPrefetching makes onRewardedAdDismissScreen show DialogUnlockRingtone3
                    // once this ad is closed.
                    appSession.isPrefetching = true
                    appSession.retryCount = 1
                    if (!AdManager.canShowReward()) {
                        showRewardUnlockPremiumRingtone1()
                    }
                } else {
                    val dialog = DialogUnlockRingtone3
                        .newInstance()
                    dialog.show(childFragmentManager, null)
                }
            }
        } else {
            videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
            if (ApplovinManager.isRewardedReady()) {
                MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
                appSession.isPrefetching = true
                // When the ad cannot be shown, the prefetch flag is undone before falling back to
                // the dialog.
                if (!AdManager.canShowReward()) {
                    appSession.isPrefetching = false
                    val dialog = DialogUnlockRingtone3
                        .newInstance()
                    dialog.show(childFragmentManager, null)
                }
            } else {
                AdManager.onRewardFailed(typeDialog, StatusType.OK)

                val dialog = DialogUnlockRingtone3
                    .newInstance()
                dialog.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Reward step reached from the third and explain popups. It uses the same ad order as
     * checkShowRewardTime1, but every failure falls back to processDownloadRingtone, so the
     * ringtone is downloaded even without an ad.
     */
    private fun checkShowRewardTime2() {
        isRecordInviteVip = true

        val videoManager = AdManager.getRewardManager()
        val typeDialog = videoManager.trackingReward.inPopup ?: PopUpReward.DOWNLOAD_VIP2

        val appSession = AppSession.getInstance()

        if (appSession.isRateAllowed) {
            videoManager.setAdsType(AdsType.REWARDED)
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded")
            if (videoManager.isAdLoaded) {
                callShowVideoReward()
            } else {
                AdManager.onRewardFailed(typeDialog, StatusType.OK)
                // PRIORITY APPLOVIN
                videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
                if (ApplovinManager.isRewardedReady()) {
                    appSession.retryCount = 2
                    MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
                    if (!AdManager.canShowReward()) {
                        processDownloadRingtone()
                    }
                } else {
                    processDownloadRingtone()
                }
            }
        } else { // PRIORITY APPLOVIN
            videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
            if (ApplovinManager.isRewardedReady()) {
                MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
                if (!AdManager.canShowReward()) {
                    processDownloadRingtone()
                }
            } else {
                AdManager.onRewardFailed(typeDialog, StatusType.OK)

                processDownloadRingtone()
            }
        }
    }

    /**
     * Tries each ad source in turn and reports each miss through onRewardFailed(inPopup). When
     * rating is allowed, the order is: rewarded ad, rewarded interstitial through its intro
     * dialog, ApplovinManager, and finally a real-time load. When rating is not allowed, only
     * ApplovinManager is tried. If no ad ends up shown, the ringtone is downloaded anyway.
     */
    private fun retryCheckRewardLoaded() {
        val videoManager = AdManager.getRewardManager()
        val inPopup = videoManager.trackingReward.inPopup ?: PopUpReward.REQUIRE
        if (!AppSession.getInstance().isRateAllowed) {
            videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
            if (ApplovinManager.isRewardedReady()) {
                MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
                if (!AdManager.canShowReward()) {
                    processDownloadRingtone()
                }
                return
            }
            AdManager.onRewardFailed(inPopup)
            processDownloadRingtone()
            return
        }
        videoManager.setAdsType(AdsType.REWARDED)
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded")
        if (videoManager.isAdLoaded) {
            callShowVideoReward()
            return
        }
        AdManager.onRewardFailed(inPopup)
        videoManager.setAdsType(AdsType.REWARDED_INTER)
        if (AdManager.getRewardedManager().isAdLoaded) {
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_interstitial")
            showDialogIntroRewardInterstitial()
            return
        }
        AdManager.onRewardFailed(inPopup)
        videoManager.setAdsType(AdsType.REWARDED_APPLOVIN)
        if (ApplovinManager.isRewardedReady()) {
            MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_lovin")
            if (!AdManager.canShowReward()) {
                processDownloadRingtone()
            }
            return
        }
        AdManager.onRewardFailed(inPopup)
        MetricsLoggerHelper.getInstance()!!.getAdRecorder().setAdType("rewarded_realtime")
        videoManager.setAdsType(AdsType.REWARDED_REALTIME)
        // For the real-time attempt, the tracking entry is marked as approved and successful
        // before loading starts.
        val trackingReward = videoManager.trackingReward
        trackingReward.inPopup = inPopup
        trackingReward.approve = StatusType.OK
        trackingReward.status = StatusType.OK
        // currentDialog is assigned just before, so getCurrentDialogOrThrow has a dialog to return
        // in the lines that follow.
        AdManager.currentDialog = LoadingDialogHelper(requireActivity())
        // The callback handed to the loading dialog reports a failure and downloads without a
        // reward.
        AdManager.getCurrentDialogOrThrow().show {
            AdManager.onRewardFailed(inPopup)
            processDownloadRingtone()
        }
        videoManager.loadAndShowAd(
            {
                // On load success the loading dialog is closed. If the ad still cannot be shown
                // from the activity, the download goes ahead.
                AdManager.getCurrentDialogOrThrow().dismiss()
                if (!AdManager.canShowRewardFromActivity(requireActivity())) {
                    processDownloadRingtone()
                }
            }
        ) {
            // On load failure the loading dialog is closed, the failure is reported and the
            // download goes ahead.
            AdManager.getCurrentDialogOrThrow().dismiss()
            AdManager.onRewardFailed(inPopup)
            processDownloadRingtone()
        }
    }

    /**
     * Falls back to the download when the rewarded ad cannot be shown in the hosting activity.
     */
    private fun callShowVideoReward() {
        if (!AdManager.canShowRewardInActivity(
                requireActivity() as AppCompatActivity
            )
        ) {
            processDownloadRingtone()
        }
    }

    private fun showRewardUnlockPremiumRingtone1() {
        // The prefetch flag is set before the show attempt, so closing this ad leads to
        // DialogUnlockRingtone3. If showing fails, that dialog is opened right away.
        AppSession.getInstance().isPrefetching = true
        if (!AdManager.canShowRewardInActivity(
                requireActivity() as AppCompatActivity
            )
        ) {
            showDialogUnlockPremiumRingtone2()
        }
    }

    private fun showDialogUnlockPremiumRingtone2() {
        val dialog = DialogUnlockRingtone3
            .newInstance()
        dialog.show(childFragmentManager, null)
    }

    override fun downloadSuccess(result: Ringtone, isCloseFragment: Boolean) {
        val appSession = AppSession.getInstance()
        // AddMoreAppEvent is posted on first open even when the fragment is closing; every later
        // step is skipped in that case.
        if (appSession.firstOpen) {
            EventBus.getDefault().post(AddMoreAppEvent())
        }
        if (isCloseFragment) return
        viewModel.updateDBDownload(result)
        appSession.isInBackground = true

        // The success toast appears 200 ms after the waiting dialog is hidden.
        viewModel.viewModelScope.launch {
            dialogWaitting?.hide()
            delay(200)
            Toast.makeText(
                requireContext(),
                R.string.ringtone_success,
                Toast.LENGTH_SHORT
            )
                .show()
        }

        mSettingRingtone = result
        // Only real files count toward the session counter and the daily download count. A
        // download whose url was replaced by the default sound path in downloadFileCache is not
        // counted.
        if (result.url != CommonUtils.defaultSoundPath) {
            appSession.incrementCounter()
            val prefs = AppPreferencesHelper.getInstance()
            prefs.countDownDay = prefs.countDownDay + 1
        }
        if (appSession.stateShowInApp == ShowState.INIT) {
            appSession.stateShowInApp = ShowState.SHOW
        }
        MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("success").recordDownload()

        result.apply {
            ringStorage = AppConfig.getInstance().getRingStorage()
            // Elapsed milliseconds since viewModel.download_wait_time, cast to Int and sent with
            // the tracking event.
            waitingTimeDown = (System.currentTimeMillis() - viewModel.download_wait_time).toInt()
        }
        eventTrackingManager.trackDownload(
            result.toTrackingRing(),
            DownloadStateType.SUCCESS
        )
        TaggedLogger.logDebug("DetailFragment", ">>>>>>>>>>>>>>>>>>>>>updateDBDownload result=${result.file}")
        viewModel.sendRequestDownloadDone(result)
        viewModel.deleteFileCache(result)
        // The copy waiting time is recorded once, and download_wait_time is then zeroed so the
        // next download starts at 0.
        if (viewModel.download_wait_time > 0) {
            MetricsLoggerHelper.getInstance()!!
                .recordCopyWaitingTime(viewModel.setRingtone, viewModel.download_wait_time)
            viewModel.download_wait_time = 0
        }
    }

    override fun downloadFail(isCloseFragment: Boolean) {
        // When the fragment is closing, nothing is recorded or shown.
        if (isCloseFragment) return

        // Records the failure and tracks FAILED with the current storage setting, then hides the
        // waiting dialog. After a 200 ms delay it shows a long toast, then asks the view model to
        // delete the partial file.
        viewModel.viewModelScope.launch {
            MetricsLoggerHelper.getInstance()!!.getDownloadRecorder().setStatus("down_fail")
                .recordDownload()
            val config = AppConfig.getInstance()
            viewModel.setRingtone.ringStorage = config.getRingStorage()
            eventTrackingManager.trackDownload(
                viewModel.setRingtone.toTrackingRing(), DownloadStateType.FAILED
            )

            dialogWaitting?.hide()
            delay(200)
            Toast.makeText(
                requireContext(),
                R.string.ringtone_fail,
                Toast.LENGTH_LONG
            ).show()
            viewModel.deleteFileDownFail()
        }
    }

    override fun setRingtoneFail(result: SetRingtoneResult) {
        // Records setting state 0 and tracks FAIL. The toast text comes from the result's ring
        // type through getToast(false).
        viewModel.viewModelScope.launch {
            MetricsLoggerHelper.getInstance()!!.getSettingRecorder()
                .setState(0).recordSetting()
            eventTrackingManager.trackSetting(
                viewModel.setRingtone.toTrackingRing(), SettingStateType.FAIL
            )

            dialogWaitting?.hide()
            delay(200)
            val intToast = result?.ringSetType?.getToast(false)!!
            Toast.makeText(
                requireContext(),
                intToast,
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun setRingtoneSuccess(result: SetRingtoneResult) {
        val appSession = AppSession.getInstance()
        // As in downloadSuccess, first-open sessions post AddMoreAppEvent.
        if (appSession.firstOpen) {
            EventBus.getDefault().post(AddMoreAppEvent())
        }

        if (dialogWaitting != null) {
            viewModel.viewModelScope.launch {
                dialogWaitting?.hide()
                delay(200)
            }
        }

        if (result != null) {
            // The saved Uri is kept for FakeScreenDialog, which count 1002 opens later.
            mUri = result.savedUri
        }
        val intToast = result?.ringSetType?.getToast(true)!!
        appSession.isInBackground = true

        // A general follow-up notification is scheduled, then a type-specific one through
        // scheduleNotifySetting.
        scheduleNotifyAfter7DaySettingRingtoneSuccess()

        if (result.ringSetType?.ringType != null) scheduleNotifySetting(
            result.ringSetType?.ringType!!,
            requireContext()
        )

        // The toast and the two-argument setRingtoneSuccess run on the main dispatcher with the
        // message id from getToast(true).
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            Toast.makeText(requireContext(), intToast, Toast.LENGTH_SHORT).show()
            setRingtoneSuccess(intToast, result)
        }

        // Setting state 1 is recorded only while a target ringtone is still set.
        if (mSettingRingtone != null) {
            MetricsLoggerHelper.getInstance()!!
                .getSettingRecorder().setState(1)
                .setRingtone(mSettingRingtone!!).recordSetting()
        }
        eventTrackingManager.trackSetting(
            viewModel.setRingtone.toTrackingRing(), SettingStateType.SUCCESS
        )
    }

    override fun onUserEarnedReward(rewardItem: RewardItem?) {
        // Called by the ad listener when a reward is earned; see setUserEarnedReward for what is
        // stored.
        setUserEarnedReward()
    }
    //endregion

    private fun resetCurrentSettingRing() {
        // Clears the pending action so that later dialog answers find no type and no target.
        mType = -1
        mSettingRingtone = null
    }

    override fun callbackUpdateRingtone(updRing: Ringtone, typeUI: Int) {
        // typeUI 4 follows a download and typeUI 5 follows a favorite change. Both broadcast the
        // updated ringtone as a RingtoneTarget, refresh their control, and replace the entry at
        // mCurrentIndex.
        when (typeUI) {
            4 -> {
                EventBus.getDefault().post(RingtoneTarget(updRing, this))
                downloadUI(updRing)
                if (mCurrentIndex != -1) {
                    listAllRings[mCurrentIndex] = updRing
                }
                // The page rebinds 300 ms later, so it picks up the new download state.
                viewModel.viewModelScope.launch {
                    delay(300)
                    withContext(Dispatchers.Main) {
                        adapter.notifyItemChanged(mCurrentIndex)
                    }
                }
            }

            5 -> {
                // favorite == 1 means the ringtone was just added. Only additions are recorded in
                // metrics, while both additions and removals toast and vibrate.
                val msgId = if (updRing.favorite == 1) {
                    R.string.rr_onFavorite
                } else {
                    R.string.rr_onRemoveFavorite
                }
                Toast.makeText(requireContext(), msgId, Toast.LENGTH_SHORT).show()
                if (updRing.favorite == 1) {
                    MetricsLoggerHelper.getInstance()!!.recordFavorite(updRing)
                }
                EventBus.getDefault().post(RingtoneTarget(updRing, this))
                favoriteUI(updRing)
                requireActivity().vibrate()
                if (mCurrentIndex != -1) {
                    listAllRings[mCurrentIndex] = updRing
                }
            }

            else -> {}
        }
    }


    /**
     * Hands MainApplication and SplashActivity to NotificationScheduler; SplashActivity is the
     * screen the notifications point to.
     */
    private fun scheduleNotifyAfter7DaySettingRingtoneSuccess() {
        NotificationScheduler.scheduleNotifications(
            MainApplication.getInstance(),
            SplashActivity::class.java
        )
    }

    /**
     * Stores which kind of ringtone has been set. A notification set cancels the setting reminder,
     * while alarm, ringtone and contact sets may schedule it through
     * createScheduleSettingNotification.
     */
    private fun scheduleNotifySetting(ringType: RingSetType.RingType, context: Context) {
        val preferences = AppPreferencesHelper.getInstance()
        when (ringType) {
            RingSetType.RingType.ALARM -> {
                preferences.isSetRingAlarm = true
                createScheduleSettingNotification(context)
            }

            RingSetType.RingType.NOTIFICATION -> {
                preferences.isSetRingNotification = true
                NotificationScheduler.cancelSettingRingNotification(context)
            }

            RingSetType.RingType.RINGTONE, RingSetType.RingType.CONTACT -> {
                preferences.isSetRingOther = true
                createScheduleSettingNotification(context)
            }

            else -> {}
        }
    }


    /**
     * autoPlay is stored before the page changes, so onPageSelected reads the value for this move.
     * If pos is already the current page, no selection fires and the stored value waits for the
     * next one.
     */
    private fun setCurrentItemViewPager(pos: Int, smoothScroll: Boolean = false, autoPlay: Boolean = true) {
        autoPlayDetail = autoPlay
        binding.viewpager.setCurrentItem(pos, smoothScroll)
    }

    /**
     * Schedules the setting reminder only while neither an alarm nor a notification ringtone has
     * been set. Example: after a RINGTONE set with both flags false, it schedules.
     */
    private fun createScheduleSettingNotification(context: Context) {
        val preferences = AppPreferencesHelper.getInstance()
        if (!preferences.isSetRingAlarm && !preferences.isSetRingNotification) {
            NotificationScheduler.scheduleNotifySettingRingNotification(
                context, SplashActivity::class.java
            )
        }
    }


    private fun setup() {
        // The finish guard is reset here, so a rebuilt view can leave the screen again.
        isFinishDetail = false
        mSettingRingtone = viewModel.setRingtone
        // Observed with the view lifecycle. Users without a lifetime purchase see the VIP banner,
        // and the pager is pushed down by the real_90 dimension; buyers get the banner hidden and
        // no padding.
        BillingManager.getOrCreate().lifetimePurchased.observe(viewLifecycleOwner) {
            if (!it) {
                binding.layoutDetailVip.show()
                val margin = resources.getDimensionPixelOffset(R.dimen.real_90)

                binding.viewpager.setPadding(0, margin, 0, 0)

            } else {
                binding.layoutDetailVip.hide()
                binding.viewpager.setPadding(0, 0, 0, 0)
            }
        }
        // On small screens the time area is hidden and the button row's margins are set to zero.
        if (AppUtils.isSmallScreen()) {
            binding.layoutTimeProcess.hide()
            val layoutButton = binding.layoutButton
            val params = layoutButton.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.layoutButton.layoutParams = params
        }
        showWaiting()
        animShowSettingDefault = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
        animHideSettingDefault = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
        // The text label forwards its tap to the setting icon's click.
        binding.textSetting.setSafeOnClickListener {
            binding.layoutIconSetting.performClick()
            animateClick(binding.layoutIconSetting, 0.9f)
        }

        binding.layoutIconSetting.setSafeOnClickListener {
            binding.layoutIconSetting.performClick()
            animateClick(binding.layoutIconSetting, 0.9f)

            // false asks for the non-default variant of the setting sheet. The sheet opens only
            // for ringtones that are already downloaded.
            showHideDefault(false)

            mSettingRingtone?.let {
                MetricsLoggerHelper.getInstance()!!.getSettingRecorder().setRingtone(it).recordSetting()
            }
        }
        binding.textDownload.setSafeOnClickListener {
            // performClick returns true when a click listener handled it. The icon's own listener
            // starts the download, so isClickDownload is set by both listeners.
            val isDownload = binding.layoutIconDownload.performClick()
            if (isDownload) { isClickDownload = true }

            animateClick(binding.iconDownload, 0.9f)

        }
        binding.layoutIconDownload.setSafeOnClickListener {
            val isDownload = binding.layoutIconDownload.performClick()
            if (isDownload) {
                isClickDownload = true
                // Marks the tap as coming from the download button before starting the download
                // chain, so the later reward branches continue with the ad.
                onSettingRingClick(4)

                animateClick(binding.iconDownload, 0.9f)

            }
        }


        binding.layoutIconShare.setSafeOnClickListener {
            // Sharing sends the app name with the share link built from the ringtone id.
            val isPlayerClick = binding.layoutIconShare.performClick()

            if (isPlayerClick) {
                animateClick(binding.iconShare, 0.9f)
                if (mSettingRingtone != null) {
                    AppUtils.shareText(
                        activity, getString(R.string.app_name_real),
                        AppConfig.getInstance().getShareLink(mSettingRingtone!!.id).toString(),
                    )
                }
            }

        }
        // Pauses playback before opening the purchase screen. For free-trial users this listener
        // is replaced further down.
        binding.layoutDetailVip.setSafeOnClickListener {
            val ringtonePlayer = RingtonePlayer.instance
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.playPause()
            }
            BillingManager.getOrCreate().showPurchaseScreen(
                requireActivity(),
                sourceOpen = false,
                sourceSuggest = false,
                FromIAP.DETAIL_BANNER,
                mSettingRingtone?.id
            )
        }

        //region handle event click go to next and previous ringtone
        binding.btnNext.setSafeOnClickListener {
            // Swiping is disabled, so these buttons and the EventBus events are the only ways to
            // change page. The index checks stop at both ends of the list.
            if (binding.btnNext.performClick()) {
                animateClick(binding.nextIc)
                if (mCurrentIndex >= listAllRings.size - 1) return@setSafeOnClickListener
                setCurrentItemViewPager(mCurrentIndex + 1)
            }
        }
        binding.btnPrev.setSafeOnClickListener {
            if (binding.btnPrev.performClick()) {
                animateClick(binding.prevIc)
                if (mCurrentIndex <= 0) return@setSafeOnClickListener
                setCurrentItemViewPager(mCurrentIndex - 1)
            }
        }
        //endregion

        viewModel.ringName = mSettingRingtone!!.name!!
        // The progress bar only displays progress; it is disabled so it cannot be dragged.
        binding.progressBarTimeRingDetail.isEnabled = false

        // The adapter shares listAllRings and receives the progress bar, time labels and play
        // button to update while it plays.
        adapter = CustomSwipeRingtoneAdapter(
            requireActivity(),
            this,
            listAllRings,
            binding.progressBarTimeRingDetail,
            binding.timeStart,
            binding.timeEnd,
            binding.btnPlayPause
        )

        binding.viewpager.adapter = adapter
        binding.viewpager.apply {
            // With clipping off and three offscreen pages, the neighbouring pages stay visible in
            // the top padding area and stay bound.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            isUserInputEnabled = false
        }

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Lets the first selection run even when its position already equals mCurrentIndex.
            // After that, a repeated selection of the same page is ignored.
            var firstTimePlay = true
            override fun onPageSelected(position: Int) {

                if (mCurrentIndex == position && !firstTimePlay) return

                firstTimePlay = false
                mCurrentIndex = position
                isDialogShowing = false
                val ringtone = listAllRings[position]
                adapter.ringtoneSelected = ringtone
                TaggedLogger.logDebug("ringtoneSelected", "ringtoneSelected ${ringtone}")
                binding.txtNameRingtone.text = ringtone.name
                // The premium badge shows only when ringVip is exactly 1; null or any other value
                // hides it.
                binding.icPremium.visibility =
                    if (ringtone.ringVip != null && ringtone.ringVip == 1) View.VISIBLE else View.GONE

                // The page being shown becomes the target of both the view model and the action
                // handlers.
                viewModel.setRingtone = ringtone
                mSettingRingtone = ringtone

                // Example: with 5 pages, index 0 disables Prev and index 4 disables Next.
                if (listAllRings.isNotEmpty()) {
                    disableOrEnableButton(binding.btnPrev, mCurrentIndex == 0)
                    disableOrEnableButton(binding.btnNext, mCurrentIndex == listAllRings.size - 1)
                }

                TaggedLogger.logDebug(
                    "DetailFragment",
                    "forcePlay onPageSelected position $position ---ring ${ringtone.name} --online ${ringtone.online}"
                )
                // An online ringtone cannot play without network, so only a toast is shown.
                // Offline ringtones still play when autoplay is on.
                if (!NetworkUtils.isNetworkAvailable() && ringtone.online == 1) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.check_internet_connection,
                        Toast.LENGTH_SHORT
                    ).show()
                } 
                else {
                    if (autoPlayDetail){
                        // Playback is given the whole list with the selected ringtone, so the
                        // player can move through the same sequence as the pager.
                        RingtonePlayer.instance.play(
                            listAllRings,
                            ringtone,
                            adapter.adapterPlayerCallback, StatusType.OK
                        )
                    }

                }

                viewModel.viewModelScope.launch {
                    downloadUI(ringtone)
                    favoriteUI(ringtone)
                }

                // The page is rebound on the next frame, after the selection has taken effect.
                binding.viewpager.post {
                    adapter.notifyItemChanged(position)

                }
            }
        }
        binding.viewpager.registerOnPageChangeCallback(pageChangeCallback!!)

        // Opens on the ringtone the user picked, with autoplay on by default.
        setCurrentItemViewPager(mStartIndex)

        val preferences = AppPreferencesHelper.getInstance()
        // The hint toast appears once per install, one second after opening.
        if (!preferences.showToastFirstOpen) {
            preferences.showToastFirstOpen = true
            viewModel.viewModelScope.launch {
                delay(1000)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.initial_play_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Free-trial users get the discount text, an arrow instead of the VIP button, and a
        // purchase listener tagged as coming from the free-trial banner.
        if (BillingManager.getOrCreate().freeTrial) {
            binding.txtDetailVip.text = getString(R.string.get_25_off)
            binding.txtDetailVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

            binding.icArrow.visibility = View.VISIBLE
            binding.buttonVipDetail.visibility = View.GONE

            binding.layoutDetailVip.setSafeOnClickListener {
                val ringtonePlayer = RingtonePlayer.instance
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.playPause()
                }
                BillingManager.getOrCreate().apply {
                    trackingIap?.fromUi = FromIAP.DETAIL_BANNER_FREE_TRIAL
                    showPurchaseScreen(
                        requireActivity(),
                        sourceOpen = false,
                        sourceSuggest = false,
                        FromIAP.DETAIL_BANNER_FREE_TRIAL,
                        mSettingRingtone?.id
                    )
                }
            }
        }
    }

    /**
     * Hides the latest waiting dialog, if one exists.
     */
    fun hideWaiting() {
        if (dialogWaitting != null) {
            dialogWaitting!!.hide()
        }
    }

    @Subscribe
    fun onClickLayoutNextRingtone(event: LayoutNextRingtoneEvent) {
        isClickLayoutNextRingtone = true
    }

    @Subscribe
    fun onNextRingtone(event: CountHolder) {
        // event.count is the index of the finished page. The pager scrolls smoothly to the next
        // one and autoplays it.
        setCurrentItemViewPager(event.count + 1, true)
    }

    override fun onClickReport() {
        // Playback is paused before the report dialog opens for the current ringtone's name.
        val ringtonePlayer = RingtonePlayer.instance
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.playPause()
        }
        val dialog = DialogReportContent.newInstance(mSettingRingtone?.name)
        dialog.show(childFragmentManager, null)
    }

    fun onHideView() {
        // INVISIBLE hides the pager but keeps its layout space.
        binding.viewpager.visibility = View.INVISIBLE
    }

    fun callFinish() {
        // If the player holds a ringtone, it is detached from its listener and stopped. Otherwise
        // it receives mSettingRingtone and reloads it.
        val ringtonePlayer = RingtonePlayer.instance
        if (ringtonePlayer.isPlaying()) ringtonePlayer.playPause()
        val ringtone = ringtonePlayer.getCurrentRingtone()
        if (ringtone != null) {
            ringtonePlayer.setListener(null)
            ringtonePlayer.stopPlayer(false)
        } else {
            ringtonePlayer.setCurrentRingtone(mSettingRingtone)
            ringtonePlayer.reloadCurrent()
        }
        // If setup never ran, adapter is still uninitialized and reading it throws. The
        // surrounding catch swallows that exception along with any other.
        try {
            // Unregister the page change callback
            if (pageChangeCallback != null) {
                binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback!!)
            }
            AppPreferencesHelper.getInstance()
                .settingRingtoneRunning = false
            if (adapter.itemCount > 0) {
                adapter.release()
            }
            if (dialogWaitting != null) {
                dialogWaitting?.onDestroy()
            }
        } catch (e: Exception) {

        }
    }

    //region Override method
    override fun onBackPressed(): Boolean {
        // The guard is cleared first, so a back press always runs the exit steps. Returning true
        // marks the press as handled.
        isFinishDetail = false
        onFinishAndBack(isClickButtonBack = true)
        return true
    }

    /**
     * The back control in the page goes through the activity's back handling, which reaches
     * onBackPressed here.
     */
    override fun onClickBack() {
        (activity as DetailActivity).onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set and EventBus is registered before the view exists, so view-model
        // callbacks and events arriving during view setup are received.
        viewModel.navigator = this
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Pauses the adapter's player when the fragment stops.
        adapter.player?.pause()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The shared reward manager's listener is cleared only if it still points at this
        // fragment, so a newer screen's listener stays in place.
        if (AdManager.getRewardManager().listener === this) {
            AdManager.getRewardManager().listener = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the billing referrer when the view is destroyed.
        BillingManager.getOrCreate().referrer = null
    }

    override fun onPause() {
        super.onPause()
        // A reward count of 1 is raised to 2 when the fragment pauses.
        if (AdManager.rewardCount == 1) {
            AdManager.rewardCount = 2
        }
        // The adapter's player follows the shared RingtonePlayer: it plays if that one is playing
        // and pauses otherwise.
        if (RingtonePlayer.instance.isPlaying()) {
            adapter.player?.play()
        } else {
            adapter.player?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view lifecycle scope and waits 300 ms. Only when a VIP purchase was started
        // from a dialog and then dismissed are both flags cleared and DialogUnlockRingtone2 shown.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            if (isClickPurchaseVip) {
                if (CountdownFormatter.isPurchaseDismissed()) {
                    isClickPurchaseVip = false
                    CountdownFormatter.setPurchaseDismissed(false)
                    val dialog =
                        DialogUnlockRingtone2.newInstance()

                    dialog.show(childFragmentManager, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        // The list must be built before setUpView, because setup hands it to the adapter and
        // positions the pager at mStartIndex.
        processListRingtone()
        setUpView()
    }
    //endregion

    @Subscribe
    fun onPlayBackStatusChange(event: PlaybackEvent) {
        // A NOK playInDetail unregisters the whole fragment from EventBus, which stops every
        // @Subscribe handler here and not only this one.
        if (event.playInDetail == StatusType.NOK) {
            EventBus.getDefault().unregister(this)
            return
        }
        try {
            // indexOf depends on Ringtone equality; a ringtone not in the list is ignored.
            // Otherwise the pager jumps there with autoplay off, because the player is already
            // playing it.
            val index = listAllRings.indexOf(event.ringtone)
            if (index < 0) return
            TaggedLogger.logDebug("CustomSwipeRingtoneAdapter", "Play item index = $index")
            setCurrentItemViewPager(index, false, autoPlay = false)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            TaggedLogger.logDebug("RingtoneAdapter", e.message)
        }
    }
    @Subscribe
    fun onPlayingRingtoneEvent(event: VolumeState) {
        isPlayCompleteRingtone = false
        // Handles only events from this fragment's adapter, matched by hashCode. The muted value
        // decides whether the screen is kept on.
        if (adapter.hashCode() != event.count) return

        adapter.setScreenOn(event.muted)
        binding.detailContainer.keepScreenOn = event.muted
    }

    fun showHideDefault(isShowDefault: Boolean) {
        viewModel.viewModelScope.launch {
            // The setting sheet opens only for downloaded ringtones; for others the initial-play
            // hint is shown instead.
            val isDownloaded = viewModel.ringtoneDao.isDownloaded(viewModel.setRingtone.id)
            if (!isDownloaded) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.initial_play_message),
                    Toast.LENGTH_LONG
                ).show()
                return@launch
            }
            val ringtonePlayer = RingtonePlayer.instance
            if (ringtonePlayer.isPlaying()) {
                ringtonePlayer.playPause()
            }
            // An interstitial is preloaded before the sheet opens. The sheet gets a
            // SettingOptionListener wrapping this fragment, and isShowDefault is passed through.
            AdManager.getInterstitialManager().loadIfNeeded()
            BottomRingtoneSettingDialog.newInstance(SettingOptionListener(this@DetailFragment), isShowDefault)
                .show(childFragmentManager, "SettingRingtone")
        }
    }

    companion object {
        private const val MAX_ALPHA = 1.0f
        private const val MAX_SCALE = 1.0f
        private const val MIN_ALPHA = 0.4f
        private const val MIN_SCALE = 0.9f
        private const val SCALE_PERCENT = 0.9f
        const val TAG_NAME = "DetailFragment"
        /**
         * name and coord are companion-level, so every newInstance call overwrites them for all
         * instances.
         */
        private var name: String = ""
        private var coord: Coordinate = Coordinate(0, 0, 0, 0)

        /**
         * Stores the event's name and coordinate in the companion and returns a new fragment with
         * an empty arguments bundle.
         */
        fun newInstance(ev: LocationHolder): Fragment {
            name = ev.name
            coord = ev.coordinate
            val fragment: Fragment = DetailFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
