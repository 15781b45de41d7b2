/*
 * Base class for screens: it inflates a data-binding layout from layoutId and ties the binding to
 * the view lifecycle. On attach and detach it notifies whichever of the host activity and parent
 * fragment implements FragmentNavigator. On resume it records a screen-open metric, but only for
 * the four fragment types mapped in nameScreenLog. When hasSupportBanner is true, onStart watches
 * the lifetime-purchase LiveData and loads or tears down the banner. It also offers a 500 ms
 * double-click guard, a rewarded-ad check for locked collections, and openFragment, which forwards
 * navigation to replaceChildFragment.
 */
package com.tormevel.best.ringtones2017.common.base

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ads.BannerAds
import app.billing.BillingManager
import app.common.CommonUtils
import app.core.AppSession
import extensions.replaceChildFragment
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.AppConstants.ScreenType
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.ui.collection.CollectionFragment
import com.tormevel.best.ringtones2017.ui.home.HomeFragment
import com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuFragment
import com.tormevel.best.ringtones2017.ui.search.SearchFragment

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel<*>> : Fragment(),
    FragmentNavigator {
    /**
     * Created in onCreate by casting the host to AppCompatActivity; any other host type throws a
     * ClassCastException there.
     */
    lateinit var loadBannerAds: BannerAds
    /**
     * elapsedRealtime, in milliseconds, of the last click isDoubleClick accepted.
     */
    private var mLastClickTime: Long = 0
    private val TAG_NAME = "BaseFragment"
    /**
     * Assigned in onCreateView; subclasses can read it but cannot replace it.
     */
    lateinit var binding: VB
        protected set


    protected abstract val layoutId: Int

    protected abstract val viewModel: VM


    /**
     * Screen type used when logging the screen open; NULL means the screen is not logged.
     */
    private val nameScreenLog: ScreenType
        get() {
            // Recomputed on every read by checking the concrete subclass; any other subclass gets
            // NULL and is not logged.
            return if (this is SearchFragment) {
                ScreenType.SEARCH
            } else if (this is LeftMenuFragment) {
                ScreenType.LEFT_MENU
            } else if (this is HomeFragment) {
                ScreenType.HOME
            } else if (this is CollectionFragment) {
                ScreenType.COLLECTION
            } else {
                ScreenType.NULL
            }
        }

    fun isDoubleClick(): Boolean {
        // Example: a click accepted at 10000 ms makes a call at 10300 return true without moving
        // the stored time. A call at 10600 returns false and stores 10600.
        return if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            true
        } else {
            mLastClickTime = SystemClock.elapsedRealtime()
            false
        }
    }

    // Locked collections (except premium ringtones) are unlocked by a rewarded ad for non-purchasers
    fun isShowRewardedCollection(collection: ObjectCollection.Collection): Boolean {
        // Lifetime purchasers never get true here.
        if (!BillingManager.getInstance().isLifetimePurchased) {
            val session = AppSession.instance
            // The premium check is an exact string match on hashtag. Returning true also resets
            // the rewarded-shown preference to false as a side effect.
            if (session.isRewardedCollectionEnabled() && session.isCollectionLocked(collection.id) && collection.hashtag != "premiumringtones") {
                AppPreferencesHelper.instance.setRewardedShown(false)
                return true
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the activity and the parent fragment can be notified of the same attach.
        if (context is FragmentNavigator) context.onFragmentAttach(this)
        val parentFragment = parentFragment
        if (parentFragment is FragmentNavigator) (parentFragment as FragmentNavigator).onFragmentAttach(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadBannerAds = BannerAds(activity as AppCompatActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Using viewLifecycleOwner stops binding observers when the view is destroyed, even while
        // the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    open fun getCurrentFragment(id: Int): BaseFragment<*, *> {
        // The cast is non-null, so it throws if no fragment sits at id or if that fragment is not
        // a BaseFragment.
        return childFragmentManager.findFragmentById(id) as BaseFragment<*, *>
    }

    override fun onDetach() {
        super.onDetach()
        val activity = activity
        // Mirrors onAttach so every navigator that recorded this fragment also hears of its
        // removal.
        if (activity is FragmentNavigator) (activity as FragmentNavigator).onFragmentDetach(this)

        val parentFragment = parentFragment
        if (parentFragment is FragmentNavigator) (parentFragment as FragmentNavigator).onFragmentDetach(
            this
        )
    }

    open fun onBackPressed(): Boolean {
        // The default of false means this fragment does not handle back; subclasses return true to
        // consume it.
        return false
    }

    override fun onResume() {
        super.onResume()
        TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>OnResumeBaseFragment:   " + javaClass.name)
        if (activity != null) {
            // Both the NULL check and the logged name re-evaluate the nameScreenLog type checks.
            if (nameScreenLog != ScreenType.NULL) {
                MetricsLoggerHelper.instance!!.recordScreenOpen(
                    CommonUtils.getPageName(
                        nameScreenLog
                    )
                )
            }
        }

    }

    open fun hasSupportBanner(): Boolean {
        // With false, onStart never registers bannerObserver.
        return false
    }

    private val bannerObserver = Observer<Boolean> {
        // true means the lifetime purchase is owned, so the banner is destroyed; false loads it if
        // needed.
        if (it) {
            loadBannerAds.onDestroy()
        } else {
            loadBannerAds.loadIfNeeded()
        }
    }

    override fun onStart() {
        super.onStart()
        if (hasSupportBanner()) {
            val data = BillingManager.getInstance().lifetimePurchased
            // Removing the observer first keeps repeated onStart calls from registering it twice.
            // Observing with viewLifecycleOwner requires the view to exist, which holds after
            // onCreateView.
            data.removeObserver(bannerObserver)
            data.observe(viewLifecycleOwner, bannerObserver)
        }
    }

    override fun onFragmentAttach(fragment: BaseFragment<*, *>) {
        // do nothing by default
    }

    override fun onFragmentDetach(fragment: BaseFragment<*, *>) {
        // do nothing by default
    }

    override fun openFragment(
        fragment: Fragment,
        containerId: Int,
        transaction: Int,
        addToBackStack: Boolean,
        name: String?,
        enterAnim: Int?,
        exitAnim: Int?,
        popEnterAnim: Int?,
        popExitAnim: Int?
    ) {
        // Passes every argument unchanged to replaceChildFragment on this fragment.
        this.replaceChildFragment(
            fragment, containerId, transaction,
            addToBackStack, name, enterAnim,
            exitAnim, popEnterAnim, popExitAnim
        )
    }
}
