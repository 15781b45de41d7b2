/*
 * Shows the ringtone collection list and opens a tapped collection, sometimes only after a
 * rewarded ad. onViewCreated sets up click handlers and observers, then asks the view model to
 * load collections. Updates to AppSession.collectionsLive are filtered into the adapter. A tap
 * stores a CollectionDetail in AppSession before any ad is shown, and both the ad lambda and the
 * RewardedAdListener callbacks read it back through openCollectionDetail. EventBus events switch
 * the VIP crown and the sale-off button; registration in onCreate is undone in onDestroy, along
 * with clearing the shared reward listener.
 */
package com.tormevel.best.ringtones2017.ui.collection

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.TransitionInflater
import app.ads.RewardedAdListener
import app.core.AppSession
import app.model.FlagHolder
import app.model.ToggleHolder
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.data.model.CollectionDetail
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.databinding.FragmentCollectionBinding
import com.tormevel.best.ringtones2017.ui.adapter.CustomCollectionAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class CollectionFragment :
    Hilt_CollectionFragment<FragmentCollectionBinding, CollectionViewModel>(),
    RewardedAdListener {
    companion object {}

    /**
     * Created anew each time setUpObserver runs and set as the RecyclerView adapter there.
     */
    private var customCollectionAdapter: CustomCollectionAdapter? = null
    private val TAG_NAME = "CollectionFragment"
    override val viewModel: CollectionViewModel by viewModels()

    override val layoutId: Int = R.layout.fragment_collection

    /**
     * Opens the detail screen only when the session's collectionDetail and both of its fields are
     * non-null; otherwise it does nothing. The host activity must be a MainActivity for the cast
     * to succeed.
     */
    private fun openCollectionDetail() {
        if (AppSession.getInstance().collectionDetail != null) {
            if (AppSession.getInstance().collectionDetail?.collection != null &&
                AppSession.getInstance().collectionDetail?.positionCollectionSelect != null
            ) {
                (activity as MainActivity).openCollectionDetail(
                    AppSession.getInstance().collectionDetail?.collection!!,
                    AppSession.getInstance().collectionDetail?.positionCollectionSelect!!,
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setDataCollection(collections: List<ObjectCollection.Collection>?) {
        TaggedLogger.logDebug(TAG_NAME, "setData Collection ${collections?.size}")
        // A null or empty list leaves the adapter's current contents as they are.
        if (!collections.isNullOrEmpty()) {
            (binding.rvCollections.adapter as? CustomCollectionAdapter)?.run {
                val listFilter: ArrayList<ObjectCollection.Collection> = arrayListOf()
                for (collection in collections) {
                    // Keeps a collection only if its collType is 0 and its hashtag is none of the
                    // four listed. For example, hashtag "topdown" with collType 0 is dropped, and
                    // hashtag "rock" with collType 1 is dropped too.
                    if (collection.hashtag != "premiumringtones" &&
                        collection.hashtag != "topdown" &&
                        collection.hashtag != "ringtrend" &&
                        collection.hashtag != "newringtone" &&
                        collection.collType == 0
                    ) {
                        listFilter.add(collection)
                    }
                }
                setCollectionList(listFilter)
                notifyDataSetChanged()
            }
        }
    }

    fun setUpObserver() {
        // A lifetime purchase hides the crown with INVISIBLE, which keeps its layout space;
        // otherwise the crown image is shown.
        BillingManager.getInstance().lifetimePurchased.observe(
            viewLifecycleOwner
        ) { isLifetimePurchased ->
            if (isLifetimePurchased) {
                binding.imgVip.visibility = View.INVISIBLE
            } else {
                binding.imgVip.visibility = View.VISIBLE
                binding.imgVip.setImageResource(R.drawable.img_crown)
            }
        }
        customCollectionAdapter = CustomCollectionAdapter()
        customCollectionAdapter?.onClickCollection = { collection, position ->
            showCollectionSelect(collection, position)
        }
        binding.rvCollections.adapter = customCollectionAdapter
        // Tied to viewLifecycleOwner so it stops with the view; filterNotNull drops null entries
        // before the hashtag filter runs.
        AppSession.getInstance().collectionsLive.observe(
            viewLifecycleOwner
        ) {
            setDataCollection(it?.filterNotNull())
        }
    }

    fun setUpView() {
        binding.imgVip.setOnClickListener {
            (activity as MainActivity).goVip(FromIAP.TOP_BAR)
        }
        binding.btnVipSaleOff.setOnClickListener {
            (activity as MainActivity).goVip(FromIAP.TOP_BAR)
        }
    }

    private fun showCollectionSelect(
        collection: ObjectCollection.Collection,
        position: Int,
    ) {
        // Repeat taps rejected by isDoubleClick are ignored.
        if (isDoubleClick()) return
        // Nothing opens while the session's collection list is empty.
        if (AppSession.getInstance().collections.isEmpty()) {
            return
        }
        try {
            // Stored before any ad is shown because the ad callbacks later reopen the collection
            // from this session value.
            AppSession.getInstance().collectionDetail = CollectionDetail(collection, position)
            // For rewarded collections, opening is left to the ad flow: either the passed lambda
            // or this fragment's listener callbacks can call openCollectionDetail.
            if (isShowRewardedCollection(collection)) {
                AdManager.showRewardedInterstitialAd(
                    activity as MainActivity,
                    {
                        openCollectionDetail()
                    },
                    this,
                )
            } else {
                openCollectionDetail()
            }
        } catch (e: IndexOutOfBoundsException) {
            TaggedLogger.logInfo(TAG_NAME, "Error click collection:${e.message}")
        } catch (e: Exception) {
            TaggedLogger.logInfo(TAG_NAME, "Error click collection:${e.message}")
        }
    }

    /**
     * Resets the session's tab and UI type to home before going back. It returns true even when
     * activity is null, so the back press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (activity != null) {
            AppSession.getInstance().currentTab = AppConstants.ScreenType.HOME
            AppSession.getInstance().uiType = UIType.HOME
            (activity as MainActivity).backToHome()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the @Subscribe methods below to receive FlagHolder and ToggleHolder events.
        EventBus.getDefault().register(this)
        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.slide_right)
        exitTransition = inflater.inflateTransition(R.transition.fade)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared reward manager's listener only if it still points to this fragment, so
        // a listener set by another screen is kept.
        if (AdManager.getRewardManager().listener === this) {
            AdManager.getRewardManager().listener = null
        }
    }

    override fun onRewardedAdLoadFailed() {
    }

    /**
     * If the ad loaded but could not be shown, the collection opens without a reward.
     */
    override fun onRewardedAdLoadSuccessShowFail(adIndexLoadSuccess: Int) {
        openCollectionDetail()
    }

    /**
     * The collection opens only when userEarnedReward is true; false or null records NOK status.
     * The flag is reset to null afterwards so the next ad starts without a stale result.
     */
    override fun onRewardedAdDismissScreen() {
        val adManager = AdManager
        adManager.getRewardManager().trackingReward.setApprove(StatusType.OK)
        if (adManager.getRewardManager().userEarnedReward == true) {
            adManager.getRewardManager().trackingReward.setStatus(StatusType.OK)

            openCollectionDetail()
        } else {
            adManager.getRewardManager().trackingReward.setStatus(StatusType.NOK)
        }
        adManager.getRewardManager().userEarnedReward = null
        adManager.getRewardManager().trackResult(
            (StatusType.OK),
            StatusType.OK
        )
    }

    /**
     * Applies only in ad-support countries. When the stored detail or collection is null, the id
     * becomes the text "null", because toString on a null value returns that.
     */
    override fun onUserEarnedReward(reward: RewardItem?) {
        if (AppPreferencesHelper.getInstance().isInAdSupportCountry()) {
            AppPreferencesHelper
                .getInstance()
                .addCollectionId(
                    AppSession
                        .getInstance()
                        .collectionDetail
                        ?.collection
                        ?.id
                        .toString(),
                )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        lifecycleScope.launch {
            // The block calls setUpView and setUpObserver before loadCollections, so the adapter
            // and observers are in place before loading starts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                setUpView()
                setUpObserver()
                viewModel.loadCollections()
            }
        }
        val adManager = AdManager
        // Makes this fragment the shared reward listener, preloads a rewarded ad for later taps
        // and retries the interstitial.
        adManager.getRewardManager().listener = this
        adManager.getRewardManager().preloadAd()
        adManager.retryInterstitial()
    }

    // event
    @Subscribe
    fun setShowHideSaleOff(flagHolder: FlagHolder) {
        // A true flag shows the sale-off button and a false one removes it from layout with GONE.
        if (flagHolder.flag) {
            binding.btnVipSaleOff.visibility = View.VISIBLE
        } else {
            binding.btnVipSaleOff.visibility = View.GONE
        }
        binding.tvSaleRate.setBackgroundResource(R.drawable.bg_button_vip_promotion)
        binding.tvSaleOffCountdownInCollection.setBackgroundResource(R.drawable.bg_crow_off)
        binding.tvSaleRate.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tvSaleOffCountdownInCollection.setTextColor(Color.parseColor("#FF5C67"))
        // The crown swaps places with the sale-off button only for users without a lifetime
        // purchase; purchasers keep the state set by the lifetime observer.
        if (!BillingManager.getInstance().isLifetimePurchased) {
            if (flagHolder.flag) {
                binding.imgVip.visibility = View.INVISIBLE
            } else {
                binding.imgVip.visibility = View.VISIBLE
            }
        }
        // The safe cast leaves the rate text unchanged when the host is not a MainActivity or has
        // no rateSale.
        val rateSale = (activity as? MainActivity)?.rateSale
        if (rateSale != null) {
            binding.tvSaleRate.text = rateSale
        }
    }

    // event
    @Subscribe
    fun setVipOnOff(toggleHolder: ToggleHolder) {
        // A true toggle hides the crown; false shows it again and resets its image.
        if (toggleHolder.toggle) {
            binding.imgVip.visibility = View.INVISIBLE
        } else {
            binding.imgVip.visibility = View.VISIBLE
            binding.imgVip.setImageResource(R.drawable.img_crown)
        }
    }

    override fun hasSupportBanner(): Boolean = true
}
