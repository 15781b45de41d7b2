/*
 * Gives every activity a shared base that inflates a data-bound layout, swaps fragments through a
 * replace helper, and wires up ads, billing, Google sign-in, the sale-off promotion and runtime
 * permissions. onCreate runs in a fixed order: the binding comes first. Then, only when a subclass
 * enables it, come IAP tracking, Google login and the billing observers. After those come the
 * status bar, banner ads, the crash handler and in-app update. Billing LiveData drives the screen:
 * the lifetime flag switches banners and sale-off, and the subscription map re-runs checkSaleOff.
 * Sign-in events open confirm dialogs. Sale-off state is kept in AppPrefs and AppSession and
 * reaches other screens through EventBus posts of FlagHolder and ToggleHolder.
 */
package com.tormevel.best.ringtones2017.common.base

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.notification.ui.PrePermissionNotify
import com.tormevel.best.ringtones2017.ui.account.ConfirmDeleteAccountFragment
import com.tormevel.best.ringtones2017.ui.account.ManageAccountFragment
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity
import com.tormevel.best.ringtones2017.ui.detail.DetailFragment
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.appbar.MaterialToolbar
import com.tp.inappbilling.ui.IAPConfirmDialog
import com.tp.inappbilling.ui.IAPConfirmDialog.ConfirmCallback
import com.tp.inappbilling.ui.LoadingController
import com.tp.tracking.event.FromIAP
import com.tp.tracking.model.TrackingIAP
import alert.AlertDialogBuilder
import app.ads.BannerAds
import app.billing.BillingManager
import app.billing.SignInState
import app.common.AppUtils
import app.common.CommonUtils
import app.common.CrashHandler
import app.core.AppSession
import dialog.BasePopup
import dialog.Popup
import dialog.VipPopup
import extensions.replaceFragment
import extensions.vibrate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.GoogleLoginCallback
import login.GoogleLoginHelper
import app.model.FlagHolder
import app.model.ToggleHolder
import app.prefs.AppPreferencesHelper
import utils.CountdownFormatter
import sale.SaleOffSpan
import app.config.UserType
import prefs.AppPrefs
import app.update.InAppUpdateManager
import app.util.TaggedLogger
import org.greenrobot.eventbus.EventBus

/** BaseActivity - Base class for all activities - handles permissions, fragments and billing. */
abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel<*>> :
  AppCompatActivity(), FragmentNavigator {
  /**
   * Override for set view
   *
   * @return layout resource id
   */
  @get:LayoutRes protected abstract val layoutId: Int

  /** Override for bind view model @return abstract ViewModel */
  protected abstract val viewModel: VM
  /**
   * Assigned by DataBindingUtil in onCreate, so subclasses must not read it before super.onCreate
   * has run.
   */
  protected lateinit var binding: VB
  /**
   * Built only in setUpBilling, so it stays null unless isEnableInitMainActivity is true;
   * SaleOffReceiver shows it when a sale-off broadcast arrives.
   */
  protected var headerAlert: Popup? = null
  /**
   * Replaced each time showNoAdsAlert passes its guards; dismissNoAds closes only the most recent
   * one.
   */
  protected var noAdsAlert: Popup? = null
  /**
   * Created at the end of setUpBilling and registered as a lifecycle observer; while it is null,
   * showLoading and hideLoading do nothing.
   */
  private var loadingController: LoadingController? = null
  /**
   * Left unset for DetailActivity, so every use elsewhere checks isInitialized first.
   */
  lateinit var loadBannerAds: BannerAds
  /**
   * Holds the most recently started timer so that cancelSaleOffCountdown can stop it.
   */
  private var saleOffCountdown: CountDownTimer? = null
  /**
   * Non-null only in MainActivity when the enableInAppUpdate preference is on; it receives
   * activity results and a pending-update check on each resume.
   */
  private var inAppUpdate: InAppUpdateManager? = null
  /**
   * Stays null when isSupportGoogleLogin is false or setUpGoogleLogin never ran, which is why
   * every call site uses a null check.
   */
  private var googleLogin: GoogleLoginHelper? = null
  /**
   * Discount label such as "-30 %" built by showHideUISaleOff; when no discount is found, the
   * previous value is kept.
   */
  var rateSale: SpannableString? = null
  /**
   * Set by requestWriteSetting so that the next onResume clears it instead of re-enabling app-open
   * ads, which means returning from the settings screen does not count as a fresh app open.
   */
  var isGoToWriteSetting = false
  private val TAG_NAME = "BaseActivity"

  /**
   * An empty id makes onResume skip banner loading; subclasses can override this to use another
   * unit.
   */
  open fun getAdaptiveBannerAdId(): String {
    return AdManager.bannerId
  }

  /**
   * False by default; a subclass returns true to run tracking, Google login and billing setup in
   * onCreate.
   */
  protected open val isEnableInitMainActivity: Boolean
    protected get() = false

  protected open val isAppearanceLightStatusBars: Boolean
    protected get() = true

  /**
   * Gates creation of the login helper, the login-related billing dialogs and
   * loginOrManageAccount.
   */
  protected open val isSupportGoogleLogin: Boolean
    protected get() = true

  /**
   * The cast throws if the container is empty or holds a fragment that is not a BaseFragment, so
   * callers must only use containers they filled with BaseFragments.
   */
  open fun getCurrentFragment(containerId: Int): BaseFragment<*, *> {
    return supportFragmentManager.findFragmentById(containerId) as BaseFragment<*, *>
  }

  /**
   * Empty hooks from FragmentNavigator for subclasses to override.
   */
  override fun onFragmentAttach(fragment: BaseFragment<*, *>) {}
  override fun onFragmentDetach(fragment: BaseFragment<*, *>) {}
  override fun openFragment(
    fragment: Fragment, containerId: Int, type: Int, addToBackStack: Boolean,
    tag: String?, transitIn: Int?, transitOut: Int?, popTransitIn: Int?, popTransitOut: Int?
  ) {
    // Passes every argument straight to the replaceFragment extension, including null transition
    // ids.
    replaceFragment(
      this,
      fragment,
      containerId,
      type,
      addToBackStack,
      tag,
      transitIn,
      transitOut,
      popTransitIn,
      popTransitOut
    )
  }

  fun changeFragment(fragment: Fragment, containerId: Int, type: Int, addToBackStack: Boolean, tag: String?) {
    // Supplies no transition ids, so openFragment falls back to the default values its interface
    // declares for them.
    openFragment(fragment, containerId, type, addToBackStack, tag)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The binding must exist before the status-bar step below, which reads binding.root.
    binding = DataBindingUtil.setContentView(this, layoutId)
    binding.lifecycleOwner = this
    // googleLogin is created before setUpBilling registers observers that call
    // googleLogin?.signIn(). loadingController is created at the end of setUpBilling, and the
    // login callbacks only touch it later, when they fire.
    if (isEnableInitMainActivity) {
      setupRecordEventIAP()
      setUpGoogleLogin()
      setUpBilling()
    }
    if (isAppearanceLightStatusBars) {
      WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
        true
    }
    // Detail screens get no banner, so loadBannerAds stays uninitialized there.
    if (this !is DetailActivity) {
      loadBannerAds = BannerAds(this)
    }
    // Wraps the current default handler only once; the type check keeps later activities from
    // stacking CrashHandler inside CrashHandler.
    val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
    if (oldHandler !is CrashHandler) {
      Thread.setDefaultUncaughtExceptionHandler(CrashHandler(oldHandler!!))
    }
    if (AppPreferencesHelper.getInstance().enableInAppUpdate && this is MainActivity) {
      inAppUpdate = InAppUpdateManager(this)
    }
  }

  override fun onDestroy() {
    if (::loadBannerAds.isInitialized) {
      loadBannerAds.onDestroy()
    }
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards results so the update manager can react to the outcome of its own update flow.
    if (inAppUpdate != null) {
      inAppUpdate!!.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun setUpBilling() {
    // Confirming opens the purchase screen tagged NTF_IN_APP, and a true return records
    // saleOffInAppHasBought. onPlaybackChanged copies its flag into AppSession.isSyncing, which
    // SaleOffReceiver and showNoAdsAlert read to stay silent.
    headerAlert =
      VipPopup(this)
        .setDuration(10000)
        .setListener(
          object : VipPopup.PopupListener {
            override fun onConfirm(headerAlert: BasePopup) {
              if (BillingManager.getOrCreate()
                  .showPurchaseScreen(
                    this@BaseActivity, true, true, FromIAP.NTF_IN_APP
                  )
              ) {
                AppPrefs.getInstance(this@BaseActivity).saleOffInAppHasBought = true
              }
            }

            override fun onPlaybackChanged(shouldPlay: Boolean) {
              AppSession.instance.isSyncing = shouldPlay
            }
          })
    // isEnableInvitePurchase always returns true, so the sale-off receiver is registered whenever
    // billing is set up.
    if (isEnableInvitePurchase) {
      registerReceiver(SaleOffReceiver(), IntentFilter("sale_off_in_app"))
    }
    val lifetimePurchased = BillingManager.getOrCreate().lifetimePurchased
    // Posts ToggleHolder on every change. A lifetime purchase destroys the banner, hides sale-off
    // UI and stops the countdown; otherwise the banner is loaded if needed.
    lifetimePurchased.observe(
      this
    ) { isVip: Boolean ->
      EventBus.getDefault().post(ToggleHolder(isVip))
      if (isVip) {
        if (::loadBannerAds.isInitialized) {
          loadBannerAds.onDestroy()
        }
        showHideUISaleOff(false)
        cancelSaleOffCountdown()
      } else {
        if (::loadBannerAds.isInitialized) {
          loadBannerAds.loadIfNeeded()
        }
      }
    }
    val subscriptionMap = BillingManager.getOrCreate().subscriptionMap
    // The discount comes from product details, so each new subscription map re-runs the sale-off
    // decision.
    subscriptionMap.observe(
      this
    ) { subscriptions: HashMap<String, ProductDetails>? -> checkSaleOff() }
    val billingReady = BillingManager.getOrCreate().billingReady
    // Once billing is ready, a user without a lifetime purchase is shown the purchase screen
    // tagged TOP_BAR, but only when showTopBarPurchase is on and the user classification is DT01.
    billingReady.observe(
      this
    ) { initDone: Boolean ->
      if (initDone) {
        if (!BillingManager.getOrCreate().isLifetimePurchased &&
          AppPreferencesHelper.getInstance().showTopBarPurchase &&
          CommonUtils.getUserClassification(this) == UserType.DT01
        ) {
          BillingManager.getOrCreate().showPurchaseScreen(this, false, false, FromIAP.TOP_BAR)
        }
      }
    }
    val billingResponse = BillingManager.getOrCreate().events
    // Each sign-in state maps to one confirm dialog, identified by its fragment tag. Idle offers a
    // new purchase tagged EXPIRE_VIP.
    billingResponse.observe(
      this
    ) { response: SignInState? ->
      if (response is SignInState.Idle) {
        hideLoading()
        IAPConfirmDialog.newInstance(
          object : ConfirmCallback {
            override fun onConfirm(dialog: DialogFragment) {
              dialog.dismiss()
              BillingManager.getOrCreate()
                .showPurchaseScreen(
                  this@BaseActivity, true, false, FromIAP.EXPIRE_VIP
                )
            }

            override fun onCancel(dialog: DialogFragment) {
              dialog.dismiss()
            }
          })
          .show(supportFragmentManager, "vip_expired")
      } else if (response is SignInState.EmailSignedIn) {
        // Signs out of Google before asking again; the dialog receives the reported email through
        // its arguments, and confirming restarts sign-in.
        if (!isSupportGoogleLogin) return@observe
        hideLoading()
        googleLogin?.signOut()
        val dialog =
          IAPConfirmDialog.newInstance(
            object : ConfirmCallback {
              override fun onConfirm(dialog: DialogFragment) {
                dialog.dismiss()
                googleLogin?.signIn()
              }

              override fun onCancel(dialog: DialogFragment) {
                dialog.dismiss()
              }
            })
        val dialogBundle = Bundle()
        dialogBundle.putString("email", response.email)
        dialog.arguments = dialogBundle
        dialog.show(supportFragmentManager, "email_error")
      } else if (response is SignInState.SignedOut) {
        // Purely informational: both buttons only dismiss, and the loading indicator is left as it
        // is.
        IAPConfirmDialog.newInstance(
          object : ConfirmCallback {
            override fun onConfirm(dialog: DialogFragment) {
              dialog.dismiss()
            }

            override fun onCancel(dialog: DialogFragment) {
              dialog.dismiss()
            }
          })
          .show(supportFragmentManager, "get_vip_error")
      } else if (response is SignInState.Failure) {
        // Same flow as EmailSignedIn, but no email argument is passed to the dialog.
        if (!isSupportGoogleLogin) return@observe
        hideLoading()
        googleLogin?.signOut()
        IAPConfirmDialog.newInstance(
          object : ConfirmCallback {
            override fun onConfirm(dialog: DialogFragment) {
              dialog.dismiss()
              googleLogin?.signIn()
            }

            override fun onCancel(dialog: DialogFragment) {
              dialog.dismiss()
            }
          })
          .show(supportFragmentManager, "login_error")
      } else if (response is SignInState.Cancelled) {
        if (!isSupportGoogleLogin) return@observe
        // Unlike the Failure branch, this one neither hides loading nor signs out before inviting
        // the user to sign in.
        IAPConfirmDialog.newInstance(
          object : ConfirmCallback {
            override fun onConfirm(dialog: DialogFragment) {
              dialog.dismiss()
              googleLogin?.signIn()
            }

            override fun onCancel(dialog: DialogFragment) {
              dialog.dismiss()
            }
          })
          .show(supportFragmentManager, "invite_login")
      } else if (response is SignInState.Loading) {
        // Shows only a toast and clears the loading indicator; no dialog opens.
        Toast.makeText(this, R.string.account_check, Toast.LENGTH_SHORT).show()
        hideLoading()
      }
    }
    loadingController = LoadingController(this)
    lifecycle.addObserver(this.loadingController!!)
  }

  private val isEnableInvitePurchase: Boolean
    get() = true

  private fun setUpGoogleLogin() {
    if (!isSupportGoogleLogin) return
    // Errors hide loading and show a toast. A successful Google sign-in hands off to
    // BillingManager.loginServer, and loading is hidden once signedInAccount emits a non-null
    // account.
    googleLogin = GoogleLoginHelper(this, AppSession.instance.secretKey)
    googleLogin?.callback = object : GoogleLoginCallback {
      override fun onError(e: Throwable) {
        loadingController?.hide()
        Toast.makeText(
          this@BaseActivity,
          R.string.failed_to_log_in_with_this_account,
          Toast.LENGTH_SHORT
        )
          .show()
      }

      override fun onSuccess() {
        BillingManager.getOrCreate().loginServer()
      }
    }
    googleLogin?.connect()
    BillingManager.getOrCreate()
      .signedInAccount
      .observe(this) { googleAccount: GoogleSignInAccount? ->
        if (googleAccount != null) {
          loadingController?.hide()
        }
      }
  }

  /** Initializes in-app purchase event tracking. */
  private fun setupRecordEventIAP() {
    // Only TrackingIAP payloads are recorded. A non-null cancelStatus is logged as a cancellation.
    // Otherwise the referrer is parsed to Int: "12" gives 12, while "abc" or a null referrer gives
    // null.
    val eventTrackingManager = MainApplication.getInstance().eventTrackingManager
    BillingManager.getOrCreate().callback =
      { tracking: Any ->
        if (tracking is TrackingIAP) {
          if (tracking.cancelStatus != null) {
            eventTrackingManager.trackCancelIap(tracking)
          } else {
            val referrer =
              BillingManager.getOrCreate().referrer
            eventTrackingManager.trackIap(
              tracking,
              if (referrer != null) referrer.toIntOrNull()
              else null,
              BillingManager.getOrCreate().ageTier
            )
          }
        }
      }
  }

  override fun onRestart() {
    super.onRestart()
    // Lifetime buyers never get an app-open ad on restart.
    if (BillingManager.getOrCreate().isLifetimePurchased) return
    if (AppPreferencesHelper.getInstance().isShowAppOpenAds && !MainApplication.getInstance().isShowDialogExitApp) {
      val fragments =
        supportFragmentManager.fragments
      // Skipped when the top fragment is a detail screen.
      if (fragments.lastOrNull() !is DetailFragment) {
        // Runs in viewModelScope, so the 500 ms wait is cancelled if the ViewModel is cleared; the
        // flag is then reset so one stored flag allows only one ad.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
          delay(500)
          AdManager.showAppOpenAd()
          AppPreferencesHelper.getInstance().isShowAppOpenAds = false
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Makes the toolbar up arrow act like the back button, matching setupToolbar.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    try {
      // Consumes isGoToWriteSetting: the first resume after the write-settings screen only clears
      // it, and every other resume re-allows app-open ads.
      if (!isGoToWriteSetting) {
        MainApplication.getInstance().isShowAppOpenAds = true
      } else {
        isGoToWriteSetting = false
      }
      if (getAdaptiveBannerAdId().isNotEmpty() &&
        !MainApplication.getInstance().isShowDialogExitApp &&
        ::loadBannerAds.isInitialized
      ) {
        run { loadBannerAds.loadIfNeeded() }
      }
      if (inAppUpdate != null) {
        inAppUpdate!!.checkPendingUpdate()
      }
    } catch (e: RuntimeException) {
      TaggedLogger.logInfo(TAG_NAME, "RuntimeException Ads")
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event != null) {
      // A touch with exactly four pointers turns on logging.
      if (event.pointerCount == 4) {
        CommonUtils.initLogging()
      }
    }
    return super.onTouchEvent(event)
  }

  fun hideSoftkeybard(v: View) {
    // Any failure while hiding the keyboard is ignored.
    try {
      val inputMethodManager =
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    } catch (e: Exception) {
    }
  }

  fun openFragmentDeleteInfo(type: String) {
    // Opens the confirmation in R.id.frame_container with type 1 and adds it to the back stack, so
    // back returns to the previous screen.
    openFragment(
      ConfirmDeleteAccountFragment.newInstance(type),
      R.id.frame_container,
      1,
      true,
      null
    )
  }

  /** Clears the pending sale-off alert flag after a delay and prepares the sale-off broadcast. */
  private fun checkPendingSaleOffAlert() {
    // Runs only when the alert flag is true. After 4000 ms it clears the flag and builds a
    // PendingIntent for the "sale_off_in_app" action; on S and later FLAG_IMMUTABLE is required.
    if (AppPrefs.getInstance(this).saleOffInAppShowAlert == true) {
      Handler(Looper.getMainLooper())
        .postDelayed(
          {
            AppPrefs.getInstance(this).saleOffInAppShowAlert = false
            val intent = Intent("sale_off_in_app")
            PendingIntent.getBroadcast(
              applicationContext,
              0,
              intent,
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
              else PendingIntent.FLAG_IMMUTABLE
            )
          },
          4000
        )
    }
  }

  protected fun checkSaleOff() {
    // Decision order: a lifetime purchase hides the UI. An inactive sale (a null preference counts
    // as inactive) is stored as false. With the countdown on, a missing end time hides the UI and
    // any other end time starts the timer. With the countdown off, the UI is hidden and the
    // pending alert is checked.
    if (BillingManager.getOrCreate().isLifetimePurchased) {
      showHideUISaleOff(false)
      return
    }
    val appPrefs = AppPrefs.getInstance(this)
    val saleOffActive = appPrefs.saleOffActive == true
    val saleOffCountdownEnabled =
      appPrefs.showSaleOffCountdown
    if (!saleOffActive) {
      appPrefs.saleOffActive = false
      return
    }
    if (saleOffCountdownEnabled == true) {
      if (CountdownFormatter.getSaleEndTime(this) == null) {
        showHideUISaleOff(false)
      } else {
        startSaleOffCountdown()
      }
    } else {
      showHideUISaleOff(false)
      checkPendingSaleOffAlert()
    }
  }

  private fun showHideUISaleOff(isShow: Boolean) {
    // The requested visibility is forced to false when there is no product map or the discount is
    // not positive. For off = 30 the text is "-30 %" with length 5, and both spans cover only
    // index 4, the percent sign, shrinking it to 75% size. Subscribers learn the result from the
    // FlagHolder post.
    val mapData: HashMap<String, ProductDetails>? = BillingManager.getOrCreate()
      .subscriptionMap.value
    var check = isShow
    val off: Int? = if (mapData != null) CountdownFormatter.getDiscountPercent(mapData).takeIf { it > 0 } else null
    if (off == null) {
      check = false
    } else {
      val percent = String.format("-%d", off)
      val saleContent = "$percent %"
      val spannableString = SpannableString(saleContent)
      spannableString.setSpan(
        RelativeSizeSpan(.75f),
        saleContent.length - 1,
        saleContent.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      spannableString.setSpan(
        SaleOffSpan(0f),
        saleContent.length - 1,
        saleContent.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      rateSale = spannableString
    }
    EventBus.getDefault().post(FlagHolder(check))
  }

  /** Starts the sale-off countdown and updates views on tick. */
  protected fun startSaleOffCountdown() {
    // Lifetime buyers and past or missing end times only hide the UI; an end time exactly equal to
    // now still starts a zero-length timer.
    if (BillingManager.getOrCreate().isLifetimePurchased) {
      showHideUISaleOff(false)
      return
    }
    val endTime = CountdownFormatter.getSaleEndTime(this)
    if (endTime == null || endTime < System.currentTimeMillis()) {
      showHideUISaleOff(false)
      return
    }
    showHideUISaleOff(true)
    // For an end time 90 000 ms ahead, the timer ticks about every second for roughly 90 ticks and
    // then calls onFinish.
    val remain = endTime - System.currentTimeMillis()
    saleOffCountdown =
      object : CountDownTimer(remain, 1000) {
        override fun onTick(millisUntilFinished: Long) {
          // Both count views are looked up on every tick and updated only if the current layout
          // contains them; postValue lets other observers follow the same remaining time.
          val textCountView1 = findViewById<TextView?>(R.id.textCountView1)
          if (textCountView1 != null) {
            CountdownFormatter.showCountdown(textCountView1, millisUntilFinished)
          }
          val textCountView2 = findViewById<TextView?>(R.id.textCountView2)
          if (textCountView2 != null) {
            CountdownFormatter.showCountdown(textCountView2, millisUntilFinished)
          }
          AppSession.instance.durationLive.postValue(millisUntilFinished)
        }

        override fun onFinish() {
          showHideUISaleOff(false)
        }
      }
        .let {
          it.start()
          it
        }
  }

  protected fun cancelSaleOffCountdown() {
    // Stops only the timer currently held; the reference is kept after cancelling.
    if (saleOffCountdown != null) saleOffCountdown!!.cancel()
  }

  inner class SaleOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      // The alert flag is cleared for every broadcast, even when isSyncing then suppresses the
      // sale-off handling.
      if (context == null || intent == null) return
      val appPrefs = AppPrefs.getInstance(context)
      appPrefs.saleOffInAppShowAlert = false
      if (AppSession.instance.isSyncing) {
        return
      }
      handleSaleOff()
    }

    /** Marks the sale-off header as shown and shows the header alert when it is enabled. */
    private fun handleSaleOff() {
      if (BillingManager.getOrCreate().isLifetimePurchased) return
      AppPrefs.getInstance(MainApplication.getInstance()).saleOffShown = true
      if (CountdownFormatter.canShowSaleOff(this@BaseActivity)) {
        try {
          val appPrefs = AppPrefs.getInstance(MainApplication.getInstance())
          // A stored false skips the vibration and header alert this time, but the line below sets
          // the flag to true, so the next broadcast shows them. Exceptions are logged, not
          // rethrown.
          val showHeaderAlert = appPrefs.showHeaderAlert
          if (showHeaderAlert == true) {
            this@BaseActivity.vibrate()
            if (headerAlert != null) {
              headerAlert!!.show()
            }
          }
          appPrefs.showHeaderAlert = true
          checkSaleOff()
        } catch (e: Exception) {
          TaggedLogger.logDebug(TAG_NAME, e.message)
        }
      }
    }
  }

  fun canShowPermissionNotify(context: Context): Boolean {
    // Shows the pre-permission dialog while notification permission is missing and the stored
    // count is 0, 1 or 2, and returns true. Otherwise it records the first-open time and returns
    // false.
    return if (!AppUtils.hasNotificationPermission(context) &&
      AppPreferencesHelper.getInstance().countShowPrePermissionNotify < 3
    ) {
      val prePermissionNotify = PrePermissionNotify.newInstance()
      val fm = supportFragmentManager
      prePermissionNotify.show(fm, "")
      true
    } else {
      AppPreferencesHelper.getInstance().initFirstOpenTime()
      false
    }
  }

  /** Asks for confirmation, then logs out. */
  fun logoutEmail(logoutDone: () -> Unit) {
    IAPConfirmDialog.newInstance(
        object : ConfirmCallback {
          override fun onConfirm(dialog: DialogFragment) {
            // On confirm the steps run in this order: Google sign-out, billing logout, dismiss,
            // the caller's callback, then the success toast.
            if (googleLogin != null) {
              googleLogin!!.signOut()
            }
            BillingManager.getOrCreate().logout()
            dialog.dismiss()
            logoutDone()
            Toast.makeText(
              this@BaseActivity,
              R.string.disconnect_success,
              Toast.LENGTH_SHORT
            )
              .show()
          }

          override fun onCancel(dialog: DialogFragment) {
            dialog.dismiss()
          }
        },
      )
      .show(supportFragmentManager, "log_out")
  }

  fun logoutEmail() {
    // Same logout as the confirmed path, but with no dialog, callback or toast.
    if (googleLogin != null) {
      googleLogin!!.signOut()
    }
    BillingManager.getOrCreate().logout()
  }

  open fun loginOrManageAccount() {
    if (!isSupportGoogleLogin) return
    val signInAccount =
      BillingManager.getOrCreate().signedInAccount
    // With no signed-in account, the player is cleared and loading is shown until sign-in reports
    // an account or an error; otherwise the manage-account screen opens on the back stack.
    if (signInAccount.value == null) {
      AppSession.instance.setPlayer(null)
      showLoading()
      googleLogin?.signIn()
    } else openFragment(
      ManageAccountFragment.create(),
      R.id.frame_container,
      1,
      true,
      null
    )
  }

  open fun showLoading() {
    if (loadingController != null) {
      loadingController!!.show()
    }
  }

  open fun hideLoading() {
    loadingController?.hide()
  }

  fun showNoAdsAlert() {
    // lastPosition counts how many times the alert has been shown: values 0, 1 and 2 pass, and
    // after the third show it becomes 3, so later calls return early. Refreshing, syncing or an
    // existing permission also suppress it.
    if (AppSession.instance.lastPosition > 2 ||
      AppSession.instance.isHasPermission ||
      AppSession.instance.isRefreshing ||
      AppSession.instance.isSyncing
    ) {
      return
    }
    AppSession.instance.lastPosition = AppSession.instance.lastPosition + 1
    noAdsAlert =
      AlertDialogBuilder(this)
        .setDuration(10000)
        .setListener(
          object : AlertDialogBuilder.PopupListener {
            override fun onConfirm(headerAlert: BasePopup) {
              // The purchase source depends on whether a free trial is available; a true return
              // records saleOffInAppHasBought.
              val freeTrialAvailable =
                BillingManager.getOrCreate().freeTrial
              if (BillingManager.getOrCreate()
                  .showPurchaseScreen(
                    this@BaseActivity,
                    true,
                    true,
                    if (freeTrialAvailable) FromIAP.BACK_DETAIL_FREE_TRIAL
                    else FromIAP.BACKDETAIL
                  )
              ) {
                AppPrefs.getInstance(this@BaseActivity).saleOffInAppHasBought =
                  true
              }
            }
          })
    if (noAdsAlert != null) {
      noAdsAlert!!.show()
    }
  }

  fun dismissNoAds() {
    try {
      // Failures while dismissing are logged and ignored.
      TaggedLogger.logDebug("No_ads", "dismissNoAds")
      if (noAdsAlert != null) {
        noAdsAlert!!.dismiss()
      }
    } catch (e: Exception) {
      TaggedLogger.logInfo(TAG_NAME, e.message)
    }
  }

  protected fun setupToolbar(toolbar: MaterialToolbar, title: String) {
    toolbar.title = title
    // Enables the up arrow, which onOptionsItemSelected treats as back.
    setSupportActionBar(toolbar)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
  }

  protected open fun checkPermission(): Boolean {
    // Uses request code 101, which below Q checks storage and write settings.
    return checkPermission(101)
  }

  protected open fun hasPermissions(context: Context?): Boolean {
    // From Q on, storage permissions are treated as granted without checking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
    return hasPermissions(context, AppUtils.getStoragePermissions())
  }

  open fun checkPermission(permission: Int): Boolean {
    // Returns false whenever the storage request or the write-settings screen was triggered, but
    // true after a contacts-only request. Below Q, code 101 with storage granted but canWrite
    // false opens the settings screen and returns false. From Q on, only canWrite and code 102
    // matter.
    var goToSetting = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (Settings.System.canWrite(this)) {
        if (permission == 102) {
          if (!AppUtils.hasAudioPermissions(this@BaseActivity)) {
            ActivityCompat.requestPermissions(
              this@BaseActivity,
              AppUtils.getContactPermissionsQ(),
              102
            )
          }
        }
      } else {
        requestWriteSetting()
        goToSetting = true
      }
    } else {
      if (permission == 111 || permission == 101) {
        if (!hasPermissions(this)) {
          ActivityCompat.requestPermissions(
            this@BaseActivity,
            AppUtils.getStoragePermissions(),
            111
          )
          goToSetting = true
        }
      }
      if (permission == 102) {
        if (!AppUtils.hasAudioPermissions(this@BaseActivity)) {
          ActivityCompat.requestPermissions(
            this@BaseActivity,
            AppUtils.getContactPermissions(),
            102
          )
        }
      }
      if (permission == 101 || permission == 222 || permission == 102) {
        if (!Settings.System.canWrite(this)) {
          requestWriteSetting()
          goToSetting = true
        }
      }
    }
    return !goToSetting
  }

  protected open fun hasPermissions(
    context: Context?,
    permissions: Array<String>
  ): Boolean {
    // A null context or an empty array returns true, and MODIFY_AUDIO_SETTINGS is never treated as
    // missing even when denied.
    if (context != null) {
      for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) !=
          PackageManager.PERMISSION_GRANTED && permission != Manifest.permission.MODIFY_AUDIO_SETTINGS
        ) {
          return false
        }
      }
    }
    return true
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private fun requestWriteSetting() {
    try {
      val intent =
        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
      intent.data = Uri.parse("package:" + applicationContext.packageName)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      PendingIntent.getActivity(
        applicationContext,
        0,
        intent,
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_IMMUTABLE
      ).send()
      isGoToWriteSetting = true
      MainApplication.getInstance().isShowAppOpenAds = false
    } catch (e: Exception) {
      TaggedLogger.logException(TAG_NAME, e, "requestWriteSetting")
    }
  }
}
