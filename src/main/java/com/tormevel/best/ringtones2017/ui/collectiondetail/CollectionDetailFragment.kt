/*
 * Shows the ringtones of one collection above a horizontal strip of other collections, loads more
 * ringtones as the list nears its end, and puts some collection switches behind a rewarded ad.
 * newInstance stores the chosen collection in companion fields before the fragment is built.
 * onCreate passes it to the view model, and onViewCreated wires the views, observers and reward
 * listener, then starts the first fetch. Each batch from ringtoneListLiveData goes through
 * updateUi, which either resets the list or appends a page. A switch stores its choice in
 * AppSession.collectionDetail, and openCollectionSelect reads it back, either straight away or
 * after a rewarded ad.
 */
package com.tormevel.best.ringtones2017.ui.collectiondetail

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.CollectionDetail
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.databinding.FragmentCategoryDetailBinding
import com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import app.model.LoadMoreEvent
import app.model.RingtoneTarget
import app.model.SelectedHolder
import app.model.VolumeState
import app.util2.setSafeOnClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common.ListLoadPage
import app.prefs.AppPreferencesHelper
import app.ads.RewardedAdListener
import app.core.AppSession
import app.util.AppConstants
import app.util.TaggedLogger

@AndroidEntryPoint
class CollectionDetailFragment :
    Hilt_CollectionDetailFragment<FragmentCategoryDetailBinding, CollectionDetailViewModel>(), RewardedAdListener {

    /**
     * Null until setUpRecyclerViewRingTone runs. Every use goes through ?., so events that arrive
     * before then change nothing.
     */
    private var cateDetailAdapter: RingtoneAdapter? = null

    override val layoutId: Int = R.layout.fragment_category_detail

    override val viewModel: CollectionDetailViewModel by viewModels()

    /**
     * Bound to the main looper, so the posted ad runnable runs on the UI thread. Pending posts are
     * removed whenever scrolling starts again.
     */
    private val scrollHandler = Handler(Looper.getMainLooper())

    // Loads ads that were postponed while the list was scrolling
    private val loadPendingAdRunnable = Runnable {
        activity?.let {
            RingtoneAdapter.loadPendingAd(it, viewModel.viewModelScope, "collection")
        }
    }

    companion object {
        /**
         * Lives in the companion object, so every instance shares it and it holds whatever
         * newInstance last stored. onCreate, initData, onViewCreated and setUpView all read it.
         * The default value applies until newInstance is first called.
         */
        var cate: ObjectCollection.Collection = ObjectCollection.Collection(
            "newringtone",
            MainApplication.instance.getString(R.string.new_ringtone),
            null,
            "newringtone",
            "2131231479",
            null
        )
        /**
         * -1 means nothing is selected. The value is passed to updateSelectedPosition and to the
         * first jump of the strip.
         */
        private var collectionPositionSelected = -1
        private const val TAG_NAME = "CollectionDetailFragment"
        fun newInstance(collection: ObjectCollection.Collection, position: Int): Fragment {
            cate = collection
            collectionPositionSelected = position
            return CollectionDetailFragment().apply {
                // The bundle is empty and the collection does not travel in it. A new instance
                // therefore shows whatever cate holds at that moment.
                arguments = Bundle()
            }
        }
    }

    private fun initData() {
        binding.vm = viewModel
        binding.cateName.text = cate.name
        // Opens the load-more gate so that the first scroll near the end can ask for another page.
        viewModel.isLoadMore.set(true)
    }

    /**
     * Resets the session tab and UI type before popping, and shows the bottom bar again. The
     * explore-premium prompt appears only when the activity is on the home tab.
     */
    private fun onBackCollectionToHome() {
        AppSession.instance.currentTab = AppConstants.ScreenType.HOME
        AppSession.instance.uiType = UIType.HOME
        parentFragmentManager.popBackStack()
        activity?.let {
            (it as MainActivity).showOrHideBottomBar(true)
            if (it.isTabHome()) {
                it.showExplorePremiumRingtones()
            }
        }
    }

    /**
     * Reads the choice that the click handler stored in AppSession.collectionDetail. It returns
     * early when either the collection or its position is missing, which is what lets the later !!
     * reads succeed.
     */
    fun openCollectionSelect() {
        val collectionDetail = AppSession.instance.collectionDetail ?: return
        if (collectionDetail.collection == null || collectionDetail.positionCollectionSelect == null) return
        val position = AppSession.instance.collectionDetail?.positionCollectionSelect!!
        val adapter = binding.collectionAdapter as CollectionAdapter
        // Runs as a coroutine so the 200 ms delay does not block the main thread. The steps are:
        // stop playback, hide the list, show loading, highlight and rename, scroll the strip,
        // wait, then fetch with the flag set to true.
        viewModel.viewModelScope.launch {
            RingtonePlayer.instance.apply {
                if (RingtonePlayer.instance.isPlaying()) stopPlayer(false)
            }
            showOrHiddenRvRingTones(false)
            viewModel.isLoading.set(true)
            adapter.updateSelectedPosition(position)
            binding.cateName.text = AppSession.instance.collectionDetail?.collection!!.name
            scrollToPositionCollection(position, adapter)
            delay(200)
            val collection = AppSession.instance.collectionDetail?.collection!!
            viewModel.fetchRingtone(collection, true)
        }
    }

    /**
     * Scrolls one item past the target, in the direction of travel from previousSelected, so that
     * a neighbour stays visible. Example: previousSelected 5 and position 3 gives index 2.
     * Position 0 gives -1, which is clamped to 0. Position 7 in a list of 10 gives 8. Position 9
     * in a list of 10 stays at 9, because 10 is not less than the size.
     */
    private fun scrollToPositionCollection(position: Int, adapter: CollectionAdapter?, smooth: Boolean = true) {
        val adapter = adapter ?: return
        try {
            var index = position
            if (index < adapter.previousSelected) {
                index--
                if (index <= 0) {
                    index = 0
                }
            } else {
                if (index + 1 < adapter.listCollection.size) {
                    index++
                }
            }
            if (smooth) {
                binding.rvCollections.smoothScrollToPosition(index)
            } else {
                binding.rvCollections.scrollToPosition(index)
            }
        } catch (e: Exception) {
            TaggedLogger.logDebug(TAG_NAME,
                "Exception scroll to item collection: ${e.message}")
        }
    }

    private fun setUpObserver() {
        // Both observers are tied to viewLifecycleOwner and stop when the view is destroyed. Once
        // a lifetime purchase reports true, every row is redrawn.
        viewModel.ringtoneListLiveData.observe(viewLifecycleOwner) {
            updateUi(it)
        }
        BillingManager.getOrCreate().lifetimePurchased.observe(viewLifecycleOwner) {
            if (it) binding.rvCateRingtone.adapter?.notifyDataSetChanged()
        }
    }


    private fun setUpRecyclerViewCollection() {
        // In unlock-collection countries the strip is hidden and this method sets no collection
        // adapter on the binding.
        if (AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
            binding.rvCollections.visibility = View.GONE
        } else {
            // Uses the system display width rather than the fragment's own width.
            val widthScreen = Resources.getSystem().displayMetrics.widthPixels
            binding.collectionAdapter = CollectionAdapter(0, true, widthScreen)
           (binding.collectionAdapter as CollectionAdapter).apply {
                updateSelectedPosition(collectionPositionSelected)
                // A new handler holds this adapter and this fragment, and its method reference
                // becomes the click callback.
                onClickCollection = CollectionClickHandler(this, this@CollectionDetailFragment)::onCollectionClick
            }
        }
    }

    private fun setUpRecyclerViewRingTone() {
        AdManager.instance.resetCounter()
        cateDetailAdapter = RingtoneAdapter(
            viewModel.viewModelScope,
            this,
            false,
            viewModel.ringtoneDao,
            screenType = "collection"
        )
        binding.rvCateRingtone.adapter = cateDetailAdapter
        binding.rvCateRingtone.setHasFixedSize(true)
        // The listener has two jobs: loading postponed ads once scrolling settles, and asking for
        // the next page near the end of the list.
        binding.rvCateRingtone.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A new post is made on each idle state, and any other state cancels what is
                // pending. Ads load only after the list has stayed idle for 300 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // User stopped scrolling, now the RecyclerView is idle
                    scrollHandler.postDelayed(loadPendingAdRunnable, 300)


                } else {
                    scrollHandler.removeCallbacks(loadPendingAdRunnable)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val itemCount: Int = layoutManager.itemCount
                    val lastItem: Int
                    // For layout managers that are not linear, the load-more check ends here.
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            lastItem = layoutManager.findLastVisibleItemPosition()
                        }

                        is GridLayoutManager -> {
                            lastItem = layoutManager.findLastVisibleItemPosition()
                        }

                        else -> {
                            return
                        }
                    }
                    // Loads only when the last visible item is within 8 of the end. With 40 items,
                    // a last visible index of 31 gives 40 > 39, so it returns. An index of 32
                    // gives 40 > 40, which is false, so it goes on to load.
                    if (itemCount > (lastItem + 8)) {
                        return
                    }
                    // The gate is closed before loading, so further onScrolled calls during the
                    // same load do nothing. onLoadMoreEvent opens it again.
                    if (!viewModel.isLoadMore.get()) return
                    cateDetailAdapter?.updateFragment(this@CollectionDetailFragment)
                    viewModel.isLoadMore.set(false)
                    // A loading row is added before the next page is requested. updateUi removes
                    // it when an empty batch arrives.
                    cateDetailAdapter?.addLoadingMore()
                    (recyclerView.adapter as RingtoneAdapter).loadNextOffline(
                        isSwiped = false,
                    )
                }
            }
        })
    }



    /**
     * Sets isAppPaused, which onDestroyView clears. Only the premium hashtag shows a banner. With
     * a lifetime purchase, the premium banner is hidden and the method returns without touching
     * layoutVip.
     */
    private fun setUpView() {
        AppSession.instance.isAppPaused = true
        if (cate.hashtag == "premiumringtones") {
            BillingManager.getOrCreate().let { billing ->
                if (billing.isLifetimePurchased) {
                    binding.layoutBannerPremiums.visibility = View.GONE
                    return
                }
                // During a free trial, only the VIP layout is made visible, and it opens the
                // purchase screen with the free-trial source. Otherwise the premium banner is
                // shown and the VIP layout is hidden.
                if (billing.freeTrial) {
                    binding.layoutVip.visibility = View.VISIBLE
                    binding.layoutVip.setSafeOnClickListener {
                        billing.trackingIap?.fromUi = FromIAP.BANNER_PREMIUM_FREE_TRIAL
                        billing.showPurchaseScreen(
                            requireActivity(),
                            false,
                            sourceSuggest = false,
                            FromIAP.BANNER_PREMIUM_FREE_TRIAL
                        )
                    }
                } else {
                    binding.layoutBannerPremiums.visibility = View.VISIBLE
                    binding.layoutVip.visibility = View.GONE
                    binding.layoutBannerPremiums.setSafeOnClickListener {
                        billing.showPurchaseScreen(
                            requireActivity(),
                            true,
                            sourceSuggest = false,
                            FromIAP.BANNER_PREMIUM
                        )
                    }
                }
            }
        } else {
            binding.layoutBannerPremiums.visibility = View.GONE
        }
    }

    /**
     * Shows the list first, whatever the batch holds. A null or empty batch only removes the
     * loading row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateUi(ringtones: List<Ringtone>?) {
        showOrHiddenRvRingTones(true)
        if (ringtones.isNullOrEmpty()) {
            cateDetailAdapter?.removeLoadingMore()
        }
        if (!ringtones.isNullOrEmpty()) {
            cateDetailAdapter?.let { adapter ->
                if (adapter.itemCount <= 0) {
                    binding.rvCateRingtone.clearAnimation()
                    binding.rvCateRingtone.scheduleLayoutAnimation()
                    adapter.notifyDataSetChanged()
                    adapter.listLoadPage = ListLoadPage(ringtones)
                    adapter.listLoadPage?.loadNextPage()?.let {ringtones ->
                        adapter.setRingtoneList(ringtones)
                    }
                } else if (viewModel.pageCount > 2) {
                    adapter.listLoadPage?.addAll(ringtones)
                    adapter.listLoadPage?.loadNextPage()?.let {ringtones ->
                        adapter.updateRingtoneList(ringtones)
                    }
                } else {
                    binding.rvCateRingtone.clearAnimation()
                    binding.rvCateRingtone.scheduleLayoutAnimation()
                    adapter.setDataList(ringtones)
                    // Scroll to the top of the RecyclerView
                    binding.rvCateRingtone.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * On the first back press, when isFirstRun is false, the flag is flipped and the screen
     * returns home with no interstitial. Later presses try an interstitial and go home at once
     * only when none is shown. The press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        when (AppSession.instance.isFirstRun) {
            false -> {
                AppSession.instance.isFirstRun = true
                onBackCollectionToHome()
            }

            true -> {
                val currentActivity = activity as MainActivity
                if (!AdManager.instance.showInterstitialWithType(
                        currentActivity, false, false, UIType.COLLECTION
                    )
                ) {
                    onBackCollectionToHome()
                }
            }
        }
        return true
    }

    /**
     * EventBus is registered here and unregistered in onDestroy, so subscriptions last for the
     * fragment's lifetime rather than its view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(R.transition.slide_right)
        exitTransition = inflater.inflateTransition(R.transition.fade)
        EventBus.getDefault().register(this)
        viewModel.initCollection(cate)
    }

    /**
     * Clears the reward listener only if it still points at this fragment, so a listener set by
     * another screen is kept.
     */
    override fun onDestroy() {
        AppSession.instance.currentTitle = ""
        AppSession.instance.isSearchActive = false
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cateDetailAdapter?.clearDataAdapter()
        if (AdManager.getRewardManager().listener === this) {
            AdManager.getRewardManager().listener = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
       // Undoes the isAppPaused flag that setUpView set.
       AppSession.instance.isAppPaused = false
    }

    @Subscribe
    fun onInterAdsCloseEvent(event: SelectedHolder) {
        // Goes home only when the event's selected flag is false.
        if (!event.selected) {
            onBackCollectionToHome()
        }
    }

    @Subscribe
    fun onPlayingRingtoneEvent(event: VolumeState) {
        // Reacts only when event.count equals this adapter's hashCode. With no adapter, the
        // comparison is against 0. event.muted sets both the adapter's screen-on state and
        // keepScreenOn on the container.
        if ((cateDetailAdapter?.hashCode() ?: 0) != event.count) return
        cateDetailAdapter?.setScreenOn(event.muted)
        binding.detailContainer.keepScreenOn = event.muted
    }

    @Subscribe
    fun onRefreshItemEvent(event: RingtoneTarget) {
        // Skips events whose fragment is any CollectionDetailFragment, including this one, so only
        // changes made on other screens refresh a row here.
        if (event.fragment is CollectionDetailFragment) return
        cateDetailAdapter?.notifyPos(event.ringtone)
    }

    /**
     * If a rewarded ad loaded but failed to show, the collection opens anyway.
     */
    override fun onRewardedAdLoadSuccessShowFail(code: Int) {
        openCollectionSelect()
    }

    /**
     * Approval is always tracked as OK. The status is OK and the collection opens only when
     * userEarnedReward is true. The flag is reset to null afterwards so the next ad starts unset.
     */
    override fun onRewardedAdDismissScreen() {
        AdManager.instance.apply {
            getRewardManager().run {
                trackingReward.setApprove(StatusType.OK)
                if (userEarnedReward == true) {
                    trackingReward.setStatus(StatusType.OK)
                    openCollectionSelect()
                } else {
                    trackingReward.setStatus(StatusType.NOK)
                }
                userEarnedReward = null
                trackResult(StatusType.OK, StatusType.OK)
            }
        }
    }

    override fun onRewardedAdLoadFailed() {
        //no op
    }

    /**
     * Remembers the collection id only in ad-support countries. If no collection is stored,
     * toString on the null id produces the text "null".
     */
    override fun onUserEarnedReward(rewardItem: RewardItem?) {
        AppPreferencesHelper.getInstance().also { prefs ->
            if (prefs.isInAdSupportCountry()) {
                prefs.addCollectionId(
                    AppSession.instance.collectionDetail?.collection?.id.toString()
                )
            }
        }
    }

    /**
     * initData must run first because it binds the view model. The collection adapter must exist
     * before the coroutine below scrolls the strip.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setUpView()
        setUpRecyclerViewCollection()
        setUpRecyclerViewRingTone()
        setUpObserver()
        bindingAction()
        viewLifecycleOwner.lifecycleScope.launch {
            // In unlock countries the top, left and right padding of the list are set to zero and
            // only the bottom padding is kept.
            if (AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
                binding.rvCollections.visibility = View.GONE
                binding.rvCateRingtone.setPadding(0,0,0, binding.rvCateRingtone.paddingBottom)
            } else {
                // The strip stays invisible for 350 ms, then jumps to the selected item without
                // animation and is shown. The first fetch of cate follows in both branches.
                binding.rvCollections.visibility = View.INVISIBLE
                binding.rvCollections.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                delay(350)
                scrollToPositionCollection(collectionPositionSelected, binding.collectionAdapter, false)
                binding.rvCollections.visibility = View.VISIBLE
            }
            viewModel.fetchRingtone(cate, true)
        }
        viewModel.viewModelScope.launch {
            AdManager.instance.apply {
                // Registers this fragment as the reward listener, preloads a rewarded ad and
                // retries the interstitial.
                getRewardManager().listener = this@CollectionDetailFragment
                getRewardManager().preloadAd()
                retryInterstitial()
            }
        }
    }

    /**
     * Follows the same first-run and interstitial rules as onBackPressed, but stops playback
     * before trying the interstitial.
     */
    private fun bindingAction() {
        binding.imgBack.setSafeOnClickListener {
            when (AppSession.instance.isFirstRun) {
                false -> {
                    AppSession.instance.isFirstRun = true
                    onBackCollectionToHome()
                }
                true -> {
                    RingtonePlayer.instance.stopPlayer(false)
                    val currentActivity = activity as MainActivity
                    if (!AdManager.instance.showInterstitialWithType(
                            currentActivity, false, false, UIType.COLLECTION
                        )
                    ) {
                        onBackCollectionToHome()
                    }
                }
            }
        }
    }

    private fun showOrHiddenRvRingTones(isShow: Boolean) {
        // INVISIBLE keeps the list's space in the layout while it is hidden.
        binding.rvCateRingtone.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    override fun hasSupportBanner(): Boolean {
        return true
    }

    @Subscribe
    fun onLoadMoreEvent(event: LoadMoreEvent) {
        // Opens the load-more gate that onScrolled closed.
        viewModel.isLoadMore.set(true)
    }

    /**
     * Handles strip clicks for one adapter and its fragment. It chooses between opening the
     * collection directly and going through a rewarded ad first.
     */
    private class CollectionClickHandler(
        private val adapter: CollectionAdapter, private val fragment: CollectionDetailFragment
    ) {
        fun onCollectionClick(collection: ObjectCollection.Collection, position: Int) {
            // The choice is stored before the same-position check, so a click on the selected item
            // still overwrites the session value and then does nothing else.
            AppSession.instance.collectionDetail = CollectionDetail(collection, position)
            if (position == adapter.collectionPositionSelected) return
            if (fragment.isShowRewardedCollection(collection)) {
                // The action opens the collection, and the fragment is also passed as the ad
                // listener, whose callbacks can open it too.
                AdManager.instance.showRewardedInterstitialAd(
                    (fragment.activity as MainActivity), SelectCollectionAction(fragment), fragment
                )
            } else {
                fragment.openCollectionSelect()
            }
        }

        /**
         * A function object that opens the stored collection on the given fragment when invoked.
         */
        private class SelectCollectionAction(
            private val fragment: CollectionDetailFragment
        ) : () -> Unit {
            override fun invoke() {
                fragment.openCollectionSelect()
            }
        }
    }
}
