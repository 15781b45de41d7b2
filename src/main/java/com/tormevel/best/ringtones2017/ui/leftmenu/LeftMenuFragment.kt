/*
 * Drives the app's side menu. Data binding connects the layout to a fragment-scoped view model,
 * and billing LiveData switches the VIP banner and the signed-in header. Settings switches write
 * their values straight into preferences. The view model reaches the navigation and action
 * handlers through the LeftMenuNavigator interface once onViewCreated has set it. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, so its subscribers for account
 * deletion and dialog results stay active that whole time.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import app.billing.BillingManager
import app.common.AppUtils
import app.common.CommonUtils
import app.core.AppSession
import app.model.AccountDeleteEvent
import app.model.PlaybackOptions
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import extensions.requestWriteSettings
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentLeftMenuBinding
import com.tormevel.best.ringtones2017.ui.adapter.MoreAppAdapter
import com.tormevel.best.ringtones2017.ui.dialog.ConfirmResetDefaultDialog
import com.tormevel.best.ringtones2017.ui.dialog.DialogLimitedRequestRingtone
import com.tormevel.best.ringtones2017.ui.dialog.DialogPermissionConfirm
import com.tormevel.best.ringtones2017.ui.dialog.rate.FeedbackAppDialog
import com.tormevel.best.ringtones2017.ui.faq.FAQActivity
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tormevel.best.ringtones2017.ui.policy.PolicyFragment
import com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingFragment
import com.bumptech.glide.Glide
import com.tp.tracking.event.FromIAP
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class LeftMenuFragment :
    Hilt_LeftMenuFragment<FragmentLeftMenuBinding, LeftMenuViewModel>(),
    LeftMenuNavigator {
    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    override val viewModel: LeftMenuViewModel by viewModels()
    /**
     * Elapsed-realtime timestamp of the last accepted click. clickRequestRing and clickLogin share
     * it, so a tap on either one also throttles the other.
     */
    private var lastTimeClicked: Long = 0
    /**
     * Throttle window in milliseconds. For example, a tap at 5000 ms followed by one at 5600 ms
     * gives a gap of 600, which is under 1000, so the second tap is ignored.
     */
    private var defaultInterval = 1000
    /**
     * Tag passed to every TaggedLogger call in this fragment.
     */
    private val TAG_NAME = "LeftMenuFragment"

    override val layoutId: Int = R.layout.fragment_left_menu


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate until the matching unregister in onDestroy, not just
        // the view's lifetime.
        EventBus.getDefault().register(this)
        // The slide transitions are set on the fragment itself, so they apply whenever it is shown
        // or replaced.
        TransitionInflater.from(requireContext()).apply {
            enterTransition = inflateTransition(R.transition.slide_right)
            exitTransition = inflateTransition(R.transition.slide_left)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before the view model can forward any menu clicks to the click handlers
        // below.
        viewModel.navigator = this
        binding.let { binding ->
            binding.lifecycleOwner = this
            binding.vm = viewModel
            binding.moreAppAdapter = MoreAppAdapter(requireContext(), 1)
            // On each emission the new list goes into the existing adapter, and the adapter is
            // then assigned to the grid again.
            viewModel.moreAppListLiveData.observe(viewLifecycleOwner) { newList ->
                binding.moreAppAdapter!!.setMoreAppList(newList)
                binding.gvMoreApp.adapter = binding.moreAppAdapter
            }
            // Called after the observer is attached, so the first result is delivered to it.
            viewModel.getMoreAppList()

            // Free trial is read once here and not observed. If its value changes later, these
            // four views are only updated when the view is recreated.
            if (BillingManager.getOrCreate().freeTrial) {
                binding.layoutItemMenu.icReward.visibility = android.view.View.VISIBLE
                binding.layoutItemMenu.imgVip2.visibility = android.view.View.GONE
                binding.layoutItemMenu.layoutVip2.visibility = android.view.View.GONE
                binding.layoutItemMenu.descriptionVip.visibility = android.view.View.VISIBLE
            }

            // The included menu layout has its own binding, so it needs its own lifecycle owner
            // and view model for its bindings to work.
            binding.layoutItemMenu.apply {
                lifecycleOwner = this@LeftMenuFragment
                vm = viewModel
            }
            binding.navHeaderMain.lifecycleOwner = this
            setUpNotify()
            setUpSendEmail()
            setUpObservers()
        }
    }

    /**
     * Both observers use the view lifecycle, so they stop when the view is destroyed and attach
     * again on the next onViewCreated.
     */
    private fun setUpObservers() {
        BillingManager
            .getOrCreate()
            .lifetimePurchased
            .observe(viewLifecycleOwner) { isVip ->
                if (isVip) {
                    // A lifetime purchase hides the VIP upsell row, and any other value shows it.
                    binding.layoutItemMenu.layoutVip.visibility = View.GONE
                } else
                    binding.layoutItemMenu.layoutVip.visibility = View.VISIBLE
            }

        // A non-null account fills the header with photo, name and email and turns the button into
        // sign-out. A null account restores the generic header and the sign-in label.
        BillingManager.getOrCreate().signedInAccount.observe(viewLifecycleOwner) { account ->
            if (account != null) {
                loadUserPhoto(binding.navHeaderMain.imgLogo, account.photoUrl)
                binding.navHeaderMain.navHeaderName.visibility = View.GONE
                binding.navHeaderMain.layoutUserInfo.visibility = View.VISIBLE
                binding.navHeaderMain.userName.text = account.displayName
                binding.navHeaderMain.userEmail.text = account.email
                binding.layoutItemMenu.tvLoginOut.setText(R.string.sign_out)
                binding.layoutItemMenu.imgLoginOut.setImageResource(R.drawable.ic_logout_old)
            } else {
                loadUserPhoto(binding.navHeaderMain.imgLogo, null)
                binding.navHeaderMain.navHeaderName.visibility = View.VISIBLE
                binding.navHeaderMain.layoutUserInfo.visibility = View.GONE
                binding.layoutItemMenu.tvLoginOut.setText(R.string.sign_in)
                binding.layoutItemMenu.imgLoginOut.setImageResource(R.drawable.ic_login)
            }
        }
    }

    private fun setUpNotify() {
        // The saved value is applied before the listener is attached, so setting it does not write
        // it back to preferences.
        binding.switchShowNotification.isChecked = AppPreferencesHelper.getInstance().showNotification

        binding.switchShowNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferencesHelper.getInstance().showNotification = isChecked
        }
    }

    /**
     * Shows a fallback image for a null URI. Otherwise Glide loads the URI with the same fallback
     * as placeholder and error image, and any exception thrown while starting the load also falls
     * back to it.
     */
    private fun loadUserPhoto(
        view: ImageView,
        uri: Uri?,
    ) {
        try {
            if (uri == null) {
                view.setImageResource(R.drawable.ic_user)
                return
            }
            Glide.with(view.context).load(uri).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(view)
        } catch (e: Exception) {
            view.setImageResource(R.drawable.ic_user)
        }
    }

    /**
     * The test panel is refreshed only when the fragment becomes visible. Hiding it does nothing.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible)
            setupViewTestHomepage()
    }

    /**
     * When the test-homepage preference is off, the panel is hidden and its switches are not wired
     * up. When it is on, each switch is first set from its preference and then gets a listener
     * that saves every change.
     */
    private fun setupViewTestHomepage() {
        val appPreferencesHelper = AppPreferencesHelper.getInstance()
        if (!appPreferencesHelper.onOffTestHomepage) {
            binding.splashTestHome.visibility = View.GONE
            return
        }

        binding.splashTestHome.visibility = View.VISIBLE
        binding.switchTurnOnOff.apply {
            isChecked = appPreferencesHelper.onOffTestHomepage
            setOnCheckedChangeListener { buttonView, isChecked ->
                TaggedLogger.logDebug(TAG_NAME, ">switchOn ON: $isChecked")
                appPreferencesHelper.onOffTestHomepage = isChecked
            }
        }

        binding.switchDefault.apply {
            isChecked = appPreferencesHelper.home_default_fail
            setOnCheckedChangeListener { buttonView, isChecked ->
                TaggedLogger.logDebug(TAG_NAME, ">switchDefault isChecked: $isChecked")
                appPreferencesHelper.home_default_fail = isChecked
            }
        }

        binding.switchFirstTime.apply {
            isChecked = appPreferencesHelper.homeFistOpen
            setOnCheckedChangeListener { buttonView, isChecked ->
                TaggedLogger.logDebug(TAG_NAME, ">switchFirstTime isChecked: $isChecked")
                // Turning this switch on stores an empty string as the saved home data before the
                // flag is set. Turning it off leaves the saved data as it is.
                if (isChecked) {
                    AppPreferencesHelper.getInstance().setSavedHomeData("")
                }
                appPreferencesHelper.homeFistOpen = isChecked
            }
        }

        binding.switchS3.apply {
            isChecked = appPreferencesHelper.home_s3_fail
            setOnCheckedChangeListener { buttonView, isChecked ->
                TaggedLogger.logDebug(TAG_NAME, ">switchS3 isChecked: $isChecked")
                appPreferencesHelper.home_s3_fail = isChecked
            }
        }

        binding.switchRetry.apply {
            isChecked = appPreferencesHelper.home_retry_fail
            setOnCheckedChangeListener { buttonView, isChecked ->
                TaggedLogger.logDebug(TAG_NAME, ">switchRetry isChecked: $isChecked")
                appPreferencesHelper.home_retry_fail = isChecked
            }
        }
    }

    /**
     * Builds a plain-text send intent with the support address, a subject containing the app name,
     * and a greeting. If starting the chooser throws, a toast is shown instead.
     */
    private fun setUpSendEmail() {
        binding.layoutMenuEmail.setSafeOnClickListener {
            val appName = getString(R.string.app_name)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.email_sent_support)),
            )
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "[$appName] To support dept",
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hello, ",
            )
            try {
                startActivity(Intent.createChooser(intent, "Send mail..."))
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun clickPolicy() {
        // The current tab is recorded before the policy fragment replaces the content container.
        AppSession.getInstance().currentTab = AppConstants.ScreenType.POLICY
        (activity as MainActivity).replaceFragment(PolicyFragment.newInstance(), R.id.fl_content, 1, true, null)
    }

    override fun clickProfileUser(type: Int) {
        if (activity != null) {
            (activity as MainActivity).openProfileFragment(type)
        }
    }

    override fun clickReportContent() {
        // Passes an empty string as the second argument to the shared feedback-email helper.
        CommonUtils.sendFeedbackEmail(requireActivity(), "")
    }

    override fun clickFeedback() {
        // The interstitial-skipped flag is set before the feedback dialog opens.
        AppSession.getInstance().interstitialSkipped = true
        FeedbackAppDialog.newInstance(isShowListFeedback = false).show(requireActivity().supportFragmentManager, null)
    }

    override fun clickRequestRing() {
        // The limit check runs before the click throttle, so the limit dialog still appears on
        // rapid taps. The type is "day" when today's count has reached the configured daily limit,
        // otherwise "month". For example, count 3 with limit 3 gives "day", and count 1 with limit
        // 3 while still over the limit gives "month".
        if (AppPreferencesHelper.getInstance().isOverDailyLimit()) {
            val type = if (AppPreferencesHelper.getInstance().countLimitRequestInDay >= AppPreferencesHelper.getInstance().configLimitRequestInDay) {
                "day"
            } else {
                "month"
            }
            MetricsLoggerHelper.getInstance()!!.recordRequireLimit(type)
            DialogLimitedRequestRingtone.newInstance(type).show(childFragmentManager, null)
            return
        }

        // Only a tap that passes this check updates the shared timestamp and opens the request
        // screen.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()

        (activity as MainActivity).replaceFragment(RequestNewRingFragment.newInstance(), R.id.fl_content, 1, true, null)
    }

    override fun clickFAQ() {
        // The tab is recorded and the screen reported before FAQActivity starts in a new task.
        AppSession.getInstance().currentTab = AppConstants.ScreenType.FAQ
        CommonUtils.reportScreen()
        startActivity(
            Intent(requireActivity(), FAQActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
        )
    }

    override fun clickResetToDefault() {
        // Only opens the confirmation. The actual reset happens in onDialogEvent once the dialog
        // posts its result.
        ConfirmResetDefaultDialog.newInstance().show(parentFragmentManager, null)
    }

    fun clickShareApp() {
        CommonUtils.shareApp(requireActivity())
    }

    /**
     * Syncs the switch with the stored preference again and replaces its listener. The new
     * listener saves changes and also logs them.
     */
    override fun clickSetUpNotify() {
        val isNotify = AppPreferencesHelper.getInstance().showNotification
        binding.switchShowNotification.apply {
            isChecked = isNotify
            setOnCheckedChangeListener { buttonView, isChecked ->
                AppPreferencesHelper.getInstance().showNotification = isChecked
                TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>>isChecked: $isChecked")
            }
        }
    }

    /**
     * During a free trial the purchase screen opens directly with the free-trial source. Otherwise
     * MainActivity handles the VIP flow with the profile-banner source. In both paths the tracking
     * source is set first.
     */
    override fun clickVip() {
        val billManager = BillingManager.getOrCreate()
        if (billManager.freeTrial) {
            billManager.trackingIap?.setFromUi(FromIAP.BANNER_PROFILE_FREE_TRIAL)
            billManager.showPurchaseScreen(
                context = activity ?: requireActivity(),
                sourceOpen = false,
                sourceSuggest = false,
                fromIAP = FromIAP.BANNER_PROFILE_FREE_TRIAL,
            )
        } else {
            billManager.trackingIap?.setFromUi(FromIAP.BANNER_FROFILE)
            if (activity != null) {
                (activity as MainActivity).goVip(FromIAP.BANNER_FROFILE)
            }
        }
    }

    override fun clickLogin() {
        // Uses the same throttle window and timestamp as clickRequestRing.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        if (activity != null) {
            (activity as MainActivity).loginOrManageAccount()
        }
    }

    @Subscribe
    fun onDeleteAccountEvent(event: AccountDeleteEvent) {
        // The event is ignored unless the host is MainActivity. Otherwise the back navigation runs
        // first and then the stored subscription is cleared.
        val activity = activity as? MainActivity ?: return
        activity.onBackPressed()
        BillingManager.getOrCreate().clearUserSubscription()
    }

    @Subscribe
    @RequiresApi(Build.VERSION_CODES.M)
    fun onDialogEvent(event: PlaybackOptions) {
        // The count selects which dialog result this is, and shuffle is the yes/no answer. Events
        // with any other count are ignored.
        when (event.count) {
            1004 -> {
                if (!event.shuffle) {
                    return
                }
                // Without permission to write system settings, a permission dialog is shown with
                // the reset flag set, instead of resetting.
                if (!AppUtils.canWriteSettings(requireContext())) {
                    DialogPermissionConfirm.newInstance(resetDefaultRing = true, -1).show(parentFragmentManager, null)
                } else {
                    resetRingtoneToDefault(
                        AppConstants.defaultRingtoneUri,
                        AppConstants.defaultNotificationUri,
                        AppConstants.defaultAlarmUri,
                    )
                }
            }
            1005 -> {
                // A false answer shows the permission-denied toast. A true answer starts the
                // write-settings permission request.
                if (!event.shuffle) {
                    Toast.makeText(requireContext(), getString(R.string.rt_box_permis_denied_summary), Toast.LENGTH_LONG).show()
                } else {
                    requestWriteSettings()
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The pending flag is cleared for every activity result, whatever the request code.
        AppPreferencesHelper.getInstance().isRequestPending = false
        // For request 222 the reset is retried whatever the result code. A still-missing
        // permission surfaces as the SecurityException handled inside resetRingtoneToDefault.
        if (requestCode == 222) {
            resetRingtoneToDefault(
                AppConstants.defaultRingtoneUri,
                AppConstants.defaultNotificationUri,
                AppConstants.defaultAlarmUri,
            )
        }
    }

    /**
     * For each key, chooses the ringtone type and the system default URI, and a non-empty saved
     * URI from preferences replaces that default. A SecurityException shows the denied toast and
     * stops the loop, so the success toast is skipped. Other exceptions are logged, the loop goes
     * on, and the success toast still appears.
     */
    private fun resetRingtoneToDefault(vararg array: String) {
        for (e in array) {
            try {
                // These start as the ringtone values, so the else branch, which covers the
                // ringtone key and any unmatched string, only needs to look up the saved URI.
                var typeReset = RingtoneManager.TYPE_RINGTONE
                var uriRing = Settings.System.DEFAULT_RINGTONE_URI
                val keyUri: String
                when (e) {
                    AppConstants.defaultNotificationUri -> {
                        keyUri = AppPreferencesHelper.getInstance().defaultNotificationURI
                        uriRing = Settings.System.DEFAULT_NOTIFICATION_URI
                        typeReset = RingtoneManager.TYPE_NOTIFICATION
                    }
                    AppConstants.defaultAlarmUri -> {
                        keyUri = AppPreferencesHelper.getInstance().defaultAlarmURI
                        uriRing = Settings.System.DEFAULT_ALARM_ALERT_URI
                        typeReset = RingtoneManager.TYPE_ALARM
                    }
                    else -> {
                        keyUri = AppPreferencesHelper.getInstance().defaultRingtoneURI
                    }
                }
                TaggedLogger.logDebug(TAG_NAME, " URI: $keyUri ")
                // For example, if the saved notification URI is empty, the notification type is
                // reset to Settings.System.DEFAULT_NOTIFICATION_URI itself.
                if (!TextUtils.isEmpty(keyUri)) {
                    uriRing = Uri.parse(keyUri)
                }
                TaggedLogger.logDebug(TAG_NAME, "reset key $e typeReset $typeReset URI: $uriRing ")
                RingtoneManager.setActualDefaultRingtoneUri(requireContext(), typeReset, uriRing)
            } catch (e: Exception) {
                TaggedLogger.logException(TAG_NAME, e, "Error resetRingtoneToDefault")
                if (e is SecurityException) {
                    Toast.makeText(requireContext(), getString(R.string.rt_box_permis_denied_summary), Toast.LENGTH_LONG).show()
                    return
                }
            }
        }
        // Reached only when no SecurityException occurred during the loop.
        Toast.makeText(requireContext(), getString(R.string.rt_info_already_default), Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        AppSession.getInstance().apply {
            // The flag is cleared before the check, so the user-existence check runs once each
            // time the flag is set. A false result logs the email user out through MainActivity.
            if (isLoaded) {
                isLoaded = false
                BillingManager
                    .getOrCreate()
                    .checkUserExist {
                        if (!it) (activity as? MainActivity)?.logoutEmail()
                    }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object
}
