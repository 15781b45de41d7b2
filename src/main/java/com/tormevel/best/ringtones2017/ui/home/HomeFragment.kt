/*
 * Drives the home screen: a paged ringtone list, two collection carousels, the VIP crown and sale
 * button, and rewarded-ad gating before a collection opens. Data arrives through the LiveData
 * observers registered in setUpObservers (AppSession loading, retry counter, collections, the view
 * model's ringtone and retry streams, and the billing purchase state), which hand lists to
 * setData, setDataMerge or setDataCollection; those feed the adapters, and ringtones are fed one
 * page at a time through ListLoadPage. Scrolling the ringtone list starts load-more only while
 * viewModel.isLoadMore is true; the flag is cleared when a load starts and set back by
 * LoadMoreEvent. EventBus is registered in onCreate and unregistered in onDestroy, and its
 * subscribers let other screens toggle the crown, the sale banner, screen-on, carousel position
 * and scroll-to-top. setUpView wires the views first and calls setUpObservers last, so every list
 * already has its adapter when data arrives.
 */
package com.tormevel.best.ringtones2017.ui.home

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.common.extension.WrapContentLinearLayoutManager
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.CollectionDetail
import com.tormevel.best.ringtones2017.data.model.HomePageResult
import com.tormevel.best.ringtones2017.data.model.ObjectCollection
import com.tormevel.best.ringtones2017.databinding.FragmentHomeBinding
import com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.AppBarLayout
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.StatusType
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.model.ActiveHolder
import app.model.AddMoreAppEvent
import app.model.FlagHolder
import app.model.LoadMoreEvent
import app.model.PlaybackOptions
import app.model.PremiumOkEvent
import app.model.RefreshHolder
import app.model.RingtoneTarget
import app.model.ToggleHolder
import app.model.VolumeState
import app.core.AppSession
import app.prefs.AppPreferencesHelper
import app.metrics.MetricsLoggerHelper
import app.util.TaggedLogger
import app.common.ListLoadPage
import app.ads.RewardedAdListener
import app.billing.BillingManager
import app.util2.setSafeOnClickListener

class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding, HomeViewModel>(),
    RewardedAdListener {

    /**
     * Wall-clock time in milliseconds when the top carousel last came to rest after a user scroll;
     * autoNextRecycle only advances once 4000 ms have passed since it, and the initial 0 lets the
     * first check pass.
     */
    private var currentTime: Long = 0
    /**
     * Set only by a tap on the crown; onResume consumes it once, so the premium explore screen
     * shows on the first return after that tap.
     */
    private var isClickIap = false
    /**
     * Index the top carousel auto-advances to next; it wraps to 0 at the item count, and
     * onDialogEvent sets it to 4.
     */
    var lastPosition = 0

    private var collectionTrendingAdapter: CollectionAdapter? = null
    private var collectionAdapter: CollectionAdapter? = null
    /**
     * Running sum of vertical scroll deltas of the ringtone list; scrollToTop treats 0 as "already
     * at the top" and zeroes it, and onScrolled compares it with 1000 when the layout manager is
     * not linear.
     */
    private var scrollDy = 0

    val TAG_NAME = "HomeFragment"

    // Scroll debounce: load pending ads 300ms after the user stops scrolling.
    private val scrollHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 300 ms after the ringtone list goes idle; when the fragment is no longer attached,
     * activity is null and nothing is loaded.
     */
    private val loadPendingAdRunnable = Runnable {
        activity?.let { act ->
            RingtoneAdapter.loadAds(act, viewModel.viewModelScope, "home")
        }
    }

    /**
     * Auto-advances the top carousel every 4 s unless the user scrolled it within the last 4 s.
     * The listener stamps currentTime on idle; the loop waits 4 s, then each round bumps
     * lastPosition, wraps it to 0 when it reaches itemCount, and scrolls on the main thread with a
     * 50 px offset. Example: 4 items and lastPosition 3 gives 4, which wraps to 0. The loop runs
     * in the view model's scope until that scope is cancelled.
     */
    private fun autoNextRecycle() {
        binding.rvTopCollections.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        currentTime = System.currentTimeMillis()
                    }
                }
            }

        })
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            delay(4000L)
            while (true) {
                if (System.currentTimeMillis() - currentTime >= 4000L) {
                    lastPosition += 1
                    // A null layout manager leaves size null, so no wrap is applied that round.
                    val size = binding.rvTopCollections.layoutManager?.itemCount
                    size?.let {
                        if (lastPosition >= size) {
                            lastPosition = 0
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // post runs the scroll after any pending layout pass, so it acts on the
                        // carousel's current item set.
                        binding.rvTopCollections.post {
                            (binding.rvTopCollections.layoutManager as WrapContentLinearLayoutManager).scrollToPositionWithOffset(
                                lastPosition, 50
                            )
                        }
                    }
                }
                delay(4000L)
            }
        }
    }

    /**
     * Adds one to the stored open count, reports the new count to metrics, and clears
     * firstUserOpenHomePage on exactly the second open. Example: stored count 1 gives reopenTime
     * 2, the flag becomes false and 2 is saved; at 3 and later the flag is left alone.
     */
    internal fun countReopenApp() {
        val reopenTime = AppPreferencesHelper.getInstance().openCount + 1
        MetricsLoggerHelper.instance!!.recordOpenApp(reopenTime)
        if (reopenTime == 2) {
            AppPreferencesHelper.getInstance().firstUserOpenHomePage = false
        }
        AppPreferencesHelper.getInstance().openCount = reopenTime
    }


    /**
     * Returns true when the view model's current page is behind the stored page count;
     * in that case the current page is moved up to the stored page count.
     */
    internal fun isMaxPageSizeOnline(): Boolean {
        val onAvailable = viewModel.currentPage < AppPreferencesHelper.getInstance().loadHomePageCount
        if (onAvailable) {
            viewModel.currentPage = AppPreferencesHelper.getInstance().loadHomePageCount
            return true
        }
        return false
    }

    /**
     * Builds the merged list for a retry batch: the rows above the last visible row are kept in
     * order with "NativeAd" rows dropped, then each incoming ringtone whose id is not among those
     * rows is appended. Example: last visible position 5 keeps rows 0 to 4 (subList's end is
     * exclusive) and appends the new ones not already in them. It then empties the adapter's items
     * so setDataMerge can rebuild from the result. If the adapter is not a RingtoneAdapter, or any
     * step throws (such as subList with a position of -1 when nothing is visible), an empty list
     * is returned.
     */
    internal fun processMergeListRingtone(dataRequest: List<Ringtone>): List<Ringtone> {
        val list = mutableListOf<Ringtone>()
        TaggedLogger.logDebug(TAG_NAME, "processMergeListRingtone ringtone ${dataRequest.size}")
        try {
            if (binding.recycleRingtoneHome.adapter != null && binding.recycleRingtoneHome.adapter is RingtoneAdapter) {
                val mLayoutManager = binding.recycleRingtoneHome.layoutManager
                var currentLastVisibleItem = 0
                currentLastVisibleItem = when (mLayoutManager) {
                    is LinearLayoutManager -> {
                        mLayoutManager.findLastVisibleItemPosition()
                    }

                    is GridLayoutManager -> {
                        mLayoutManager.findLastVisibleItemPosition()
                    }

                    is WrapContentLinearLayoutManager -> {
                        mLayoutManager.findLastVisibleItemPosition()
                    }

                    else -> 0
                }
                val adapter = binding.recycleRingtoneHome.adapter as RingtoneAdapter
                val currentList = adapter.items
                // These ids include those of every kept row, so a new ringtone already shown above
                // the fold is not added twice.
                val mIdList = currentList.subList(0, currentLastVisibleItem).stream().map { it.id }
                    .collect(Collectors.toList())
                val listRingtones = dataRequest.stream()
                    .filter { p -> !mIdList.contains(p.id) }.collect(Collectors.toList())
                val currentListNeedAds = currentList.subList(0, currentLastVisibleItem)
                    .stream().filter { p -> "NativeAd" != p.id }.collect(Collectors.toList())
                list.addAll(currentListNeedAds)
                list.addAll(listRingtones)
                (binding.recycleRingtoneHome.adapter as RingtoneAdapter).items.clear()
            }
            return list
        } catch (e: Exception) {
            TaggedLogger.logDebug(TAG_NAME, "Error processMergeListRingtone")
            return mutableListOf()
        }
    }

    /**
     * Expands the app bar, then acts on a home-tab tap. If home is already active and scrollDy is
     * 0, the adapter UI is reset and MainActivity runs its exit dialog flow; otherwise the list
     * jumps to the top and scrollDy is zeroed. A second tap then takes the first branch.
     */
    private fun scrollToTop(isActiveHome: ActiveHolder) {
        // Start a scroll up
        val layoutparams: CoordinatorLayout.LayoutParams =
            binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior? =
            layoutparams.behavior as AppBarLayout.Behavior?
        if (behavior != null) {
            // Offset 0 is the fully expanded position of the app bar.
            behavior.topAndBottomOffset = 0
        }
        if (isActiveHome.active && scrollDy == 0) {
            binding.adapter?.onResetUI()
            (activity as? MainActivity)?.processExitDialog()
        } else {
            //reset scrollY to 0
            scrollDy = 0
            binding.recycleRingtoneHome.scrollToPosition(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setData(listRingtones: List<Ringtone>?) {
        TaggedLogger.logDebug(TAG_NAME, "setData rintone ${listRingtones?.size}")
        if (!listRingtones.isNullOrEmpty()) {
            if (binding.recycleRingtoneHome.adapter != null && binding.recycleRingtoneHome.adapter is RingtoneAdapter) {
                val adapter = binding.recycleRingtoneHome.adapter as RingtoneAdapter
                if (adapter.itemCount <= 0) {
                    binding.recycleRingtoneHome.clearAnimation()
                    binding.recycleRingtoneHome.scheduleLayoutAnimation()
                    adapter.listLoadPage = ListLoadPage(listRingtones)

                    // The flag is cleared here, so only the first fill after a HomePageResult
                    // reset skips ahead to the saved page.
                    if (AppSession.getInstance().homePage.isFirstShowHomePage) {
                        AppSession.getInstance().homePage.isFirstShowHomePage = false
                        adapter.listLoadPage
                            ?.setCurrentPage(AppSession.getInstance().homePage.pageHomeCount)
                    }
                    adapter.listLoadPage?.loadNextPageLimited()?.run {
                        adapter.setRingtoneList(this)
                    }

                    binding.recycleRingtoneHome.scrollToPosition(0)
                } else {
                    adapter.listLoadPage?.addAll(listRingtones)
                    // Counts appended batches; setUpView resets it to 1 each time the view is set
                    // up.
                    AppPreferencesHelper.getInstance().setRingtoneCount = AppPreferencesHelper.getInstance().setRingtoneCount + 1
                    adapter.listLoadPage?.loadNextPageLimited()?.run {
                        adapter.updateRingtoneList(this)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setDataCollection(listCollection: List<ObjectCollection.Collection>?, invite: Boolean) {
        TaggedLogger.logDebug(TAG_NAME, "setData Collection ${listCollection?.size}")
        TaggedLogger.logDebug(TAG_NAME, " Collection ${listCollection.toString()}")
        if (!invite) {
            listCollection?.let {
                if (it.isNotEmpty()) {
                    if (binding.rvCollections.adapter != null && binding.rvCollections.adapter is CollectionAdapter) {
                        val adapter = binding.rvCollections.adapter as CollectionAdapter

                        val listLocal = ArrayList<ObjectCollection.Collection>()
                        it.forEach { collection ->
                            if (collection.hashtag != "christmas") {
                                listLocal.add(collection)
                            }
                        }

                        AppSession.getInstance().collections = listLocal
                        // If removing "christmas" leaves nothing, the adapter falls back to the
                        // unfiltered list, while AppSession keeps the empty filtered one. Example:
                        // an input holding only "christmas" shows that entry.
                        adapter.setCollectionList(listLocal.ifEmpty { it })
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            listCollection?.let { list ->
                if (list.isNotEmpty()) {
                    val mList = arrayListOf<ObjectCollection.Collection>()
                    list.forEach { collection ->
                        val collType = collection.collType
                        if (collection.hashtag != "premiumringtones"
                            && collection.hashtag != "topdown"
                            && collection.hashtag != "ringtrend"
                            && collection.hashtag != "newringtone"
                        ) {
                            // A null collType is left out along with every value other than 1.
                            if (collType != null && collType == 1) {
                                mList.add(collection)
                            }
                        }
                    }


                    if (binding.rvCollections.adapter != null && binding.rvCollections.adapter is CollectionAdapter) {
                        val adapter = binding.rvCollections.adapter as CollectionAdapter

                        val listLocal = ArrayList<ObjectCollection.Collection>()
                        mList.forEach { collection ->
                            if (collection.hashtag != "christmas") {
                                listLocal.add(collection)
                            }
                        }
                        adapter.setCollectionList(listLocal.ifEmpty { mList })
                        adapter.notifyDataSetChanged()
                    }
                    val mListRecycler = arrayListOf<ObjectCollection.Collection>()
                    try {
                        // first throws NoSuchElementException when no entry matches; the catch
                        // below logs it and keeps what was added so far. Example: with no
                        // "ringtrend", the carousel shows premium (if present) and topdown only;
                        // with no "premiumringtones", it stays empty and isForceUpdate is not set.
                        val premium = list.first { it.hashtag == "premiumringtones" }
                        if (premium is ObjectCollection.Collection) {
                            AppSession.getInstance().isForceUpdate = true
                            mListRecycler.add(premium)
                        }


                        val top = list.first { it.hashtag == "topdown" }
                        mListRecycler.add(top)
                        val trend = list.first { it.hashtag == "ringtrend" }
                        mListRecycler.add(trend)
                        val new = list.first { it.hashtag == "newringtone" }
                        mListRecycler.add(new)
                    } catch (e: Exception) {
                        TaggedLogger.logInfo("setDataCollection", ">>>>>>>>>>>>${e.message}")
                    }

                    if (binding.rvTopCollections.adapter != null && binding.rvTopCollections.adapter is CollectionAdapter) {
                        val adapter = binding.rvTopCollections.adapter as CollectionAdapter
                        adapter.setCollectionList(mListRecycler)
                        adapter.notifyDataSetChanged()
                        // The auto-advance loop starts only after the carousel has received its
                        // list.
                        autoNextRecycle()
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter's pager with one built from the merged list, positioned at the stored
     * pageHomeCount, and shows its next page through setRingtoneListMerge. Unlike setData, it
     * always builds a new pager even when rows exist, because processMergeListRingtone has already
     * emptied the adapter's items.
     */
    internal fun setDataMerge(listRingtones: List<Ringtone>?) {
        TaggedLogger.logDebug(TAG_NAME, "setDataMerge rintone ${listRingtones?.size}")
        if (!listRingtones.isNullOrEmpty()) {
            if (binding.recycleRingtoneHome.adapter != null && binding.recycleRingtoneHome.adapter is RingtoneAdapter) {
                val adapter = binding.recycleRingtoneHome.adapter as RingtoneAdapter
                if (adapter.itemCount <= 0) {
                    binding.recycleRingtoneHome.clearAnimation()
                    binding.recycleRingtoneHome.scheduleLayoutAnimation()
                }
                val mPageListRingtone = ListLoadPage(listRingtones)
                AppSession.getInstance().run {
                    val homePage = this.homePage
                    homePage.isFirstShowHomePage = false
                    mPageListRingtone.setCurrentPage(homePage.pageHomeCount)
                }
                adapter.listLoadPage = mPageListRingtone

                adapter.setRingtoneListMerge(mPageListRingtone.loadNextPageLimited())
            }
        }
    }


    /**
     * Observes the home page load state, the ringtone, retry and collection streams
     * and the purchase state, and updates the home screen accordingly.
     */
    private fun setUpObservers() {
        // isCondition holds the latest loading value and isPaging makes the large-batch branch run
        // once. Both are locals captured by the observers, so they start over each time
        // setUpObservers runs.
        var isCondition = false
        var isPaging = false
        AppSession.getInstance().loading.observe(viewLifecycleOwner) {
            TaggedLogger.logDebug(TAG_NAME, ">>>>isLoadHomePageFinish $it ")

            isCondition = it
            // Each change of the loading state asks the view model for home ringtones, passing the
            // new state along.
            viewModel.getHomeRingtone(it)
        }

        viewModel.ringtoneListLiveData.observe(viewLifecycleOwner) { source ->
            TaggedLogger.logDebug(
                TAG_NAME,
                ">>>>>>>>>>>>>ringtoneListLiveData--- size ${source.first.size}  \n ${AppSession.getInstance().homePage.firstTypeData} \n Retry :${AppSession.getInstance().counterLive.value.toString()}"
            )

            if (source.first.isNotEmpty()) {
                // A batch whose flag is true goes straight to setData, skipping the size gate and
                // the preload.
                if (source.second) {
                    setData(source.first)
                } else {
                    // Example: once loading has reported true, the first batch of 25 is applied
                    // and isPaging is set, so later batches larger than 10 are ignored; batches of
                    // 10 or fewer, or any batch while loading is false, are always applied.
                    if (isCondition && source.first.size > 10) {
                        // Only the first large batch after the home page finished loading is applied here.
                        if (!isPaging) {
                            if (AppPreferencesHelper.getInstance().loadHomePageCount == 1) {
                                // counterLive must already hold a value here; the full-min event
                                // is recorded only on the first stored page when no retry has been
                                // counted.
                                val countReopen = AppSession.getInstance().counterLive.value!!
                                if (countReopen <= 0) {
                                    MetricsLoggerHelper.instance?.recordFullMinEvent()
                                }
                            }
                            setData(source.first)
                            isPaging = true
                        }
                    } else {
                        setData(source.first)
                    }
                    viewModel.preLoadSomethingsData()
                }
                // viewModelScope runs on the main dispatcher, so the progress bar is hidden on the
                // UI thread.
                viewModel.viewModelScope.launch {
                    (activity as? MainActivity)?.showOrHideProgressBar(false)
                }
            }
            (activity as MainActivity).showOrHideBottomBar(true)
        }

        // A retry batch is merged with the rows already seen; the progress bar and bottom bar are
        // reset and the full-min event is recorded even when the batch is empty.
        viewModel.ringtoneRetryLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                lifecycleScope.launch { setDataMerge(processMergeListRingtone(it)) }
            }
            (activity as MainActivity).showOrHideProgressBar(false)
            (activity as MainActivity).showOrHideBottomBar(true)
            MetricsLoggerHelper.instance?.recordFullMinEvent()
        }

        AppSession.getInstance().counterLive.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                // A failed home load counts up: the first ones retry the server's home page.
                retryHomePageCoroutine(it)
                // The && order matters: isMaxPageSizeOnline moves the view model's page forward as
                // a side effect, so that happens only when the counter is above 0.
                if (it != null && it > 0 && isMaxPageSizeOnline()) {
                    viewModel.getHomeRingtone(true)
                }
            }
        }

        AppSession.getInstance().collectionsLive.observe(viewLifecycleOwner) {
            binding.rvCollections.visibility = View.VISIBLE
            AppSession.getInstance().collections = it
            // In non-invite mode setDataCollection then overwrites AppSession.collections with the
            // list minus "christmas".
            setDataCollection(it, AppPreferencesHelper.getInstance().isInAdSupportCountry())

            (activity as MainActivity).clickWidgetOpenCate(it)
        }

        // Lifetime purchase hides the crown and rebinds every ringtone row. Without it the crown
        // ends up hidden only while the sale button is visible, and it always gets the crown_down
        // image.
        BillingManager.getOrCreate().isLifetimePurchasedLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.recycleRingtoneHome.adapter?.notifyDataSetChanged()
                binding.imgVip.visibility = View.INVISIBLE
            } else {
                binding.imgVip.visibility = View.VISIBLE
                if (binding.btnVipSaleOff.visibility == View.VISIBLE) {
                    binding.imgVip.visibility = View.INVISIBLE
                } else {
                    binding.imgVip.visibility = View.VISIBLE
                }
                binding.imgVip.setImageResource(R.drawable.crown_down)
            }
        }
    }


    /**
     * Sets up the toolbar, the collection lists, the ringtone list with its
     * scroll pagination, the VIP buttons, and then the observers.
     */
    internal fun setUpView() {
        // This fragment becomes the reward manager's listener; onDestroy clears it only if it is
        // still this instance.
        viewModel.viewModelScope.launch {
            AdManager.getRewardManager().listener = this@HomeFragment
            AdManager.getRewardManager().preloadAd()
        }
        // Restarts the append counter that setData increments.
        AppPreferencesHelper.getInstance().setRingtoneCount = 1

        // Full physical screen width in pixels, handed to every CollectionAdapter.
        val maxWidth = Resources.getSystem().displayMetrics.widthPixels

        val params = binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
        val mParams = params as AppBarLayout.LayoutParams
        // Setup Home ui
        if (AppPreferencesHelper.getInstance().isInAdSupportCountry()) {
            binding.txtForYou.visibility = View.VISIBLE
            binding.rvTopCollections.visibility = View.VISIBLE
            //       collapsingToolbar
            mParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding.collapsingToolbar.layoutParams = mParams
            collectionTrendingAdapter = CollectionAdapter(2, false, maxWidth)
            collectionTrendingAdapter!!.onClickCollection = { collection, pos ->
                showCollectionSelect(collection, pos)
            }
            binding.rvTopCollections.adapter = collectionTrendingAdapter
            collectionAdapter = CollectionAdapter(1, false, maxWidth)
        } else {
            mParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding.collapsingToolbar.layoutParams = mParams

            binding.txtForYou.visibility = View.GONE
            binding.rvTopCollections.visibility = View.GONE
            collectionAdapter = CollectionAdapter(0, false, maxWidth)
            //get more app
            AppSession.getInstance().appLive.observe(viewLifecycleOwner) {
                // The bitmap is cached on disk as the downloaded data; when Glide clears the
                // target, the placeholder replaces the old bitmap.
                Glide.with(binding.iconMoreApp.context)
                    .asBitmap()
                    .load(it.images)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.iconMoreApp.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            with(binding.iconMoreApp) {
                                setImageBitmap(resource)
                            }
                        }
                    })
            }

            binding.moreApp.setSafeOnClickListener {
            }
        }
        // Set Adapter
        collectionAdapter?.onClickCollection = { collection, pos ->
            showCollectionSelect(collection, pos)
        }
        binding.rvCollections.isNestedScrollingEnabled = true
        binding.rvCollections.adapter = collectionAdapter
        //infinity scroll
        binding.recycleRingtoneHome.setHasFixedSize(true)
        binding.recycleRingtoneHome.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // User stopped scrolling — load pending ads after 300ms.
                        scrollHandler.postDelayed(loadPendingAdRunnable, 300)
                    }

                    else -> {
                        // While actively scrolling: cancel any pending ad load.
                        scrollHandler.removeCallbacks(loadPendingAdRunnable)
                    }
                }
            }

            // Each delta is added to scrollDy, and RefreshHolder reports true while scrolling up
            // past row 30 (linear managers) or past 1000 px of scroll (other managers). Paging
            // starts when the total is within 8 of the last visible row and the adapter holds at
            // most 480 ringtones. Example: 40 rows with row 32 visible gives 40 <= 40, so a load
            // starts if isLoadMore allows it. Otherwise the loading-more footer is removed.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                scrollDy += dy
                if (layoutManager is LinearLayoutManager) {
                    EventBus.getDefault().post(RefreshHolder(dy < 0 && layoutManager.findLastVisibleItemPosition() > 30))
                } else {
                    EventBus.getDefault().post(RefreshHolder(dy < 0 && scrollDy > 1000))
                }
                if (layoutManager != null) {
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem: Int
                    when (layoutManager) {
                        is LinearLayoutManager -> {
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        }

                        is GridLayoutManager -> {
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        }

                        is WrapContentLinearLayoutManager -> {
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        }

                        else -> {
                            // An unknown layout manager ends onScrolled here, so no paging check
                            // runs.
                            return
                        }
                    }
                    val mAdapter = binding.recycleRingtoneHome.adapter
                    if (mAdapter != null && mAdapter is RingtoneAdapter) {
                        val thresHold = 8
                        if (mAdapter.totalRingtone <= 480 && totalItemCount <= lastVisibleItem + thresHold) {
                            // Clearing the flag makes every later scroll return here until
                            // LoadMoreEvent sets it back, so only one load runs at a time.
                            if (!viewModel.isLoadMore.get()) return
                            mAdapter.updateFragment(this@HomeFragment)
                            viewModel.isLoadMore.set(false)
                            // The next local page, else the server's next page (loadMoreCoroutine).
                            viewModel.viewModelScope.launch { loadMoreCoroutine(mAdapter, this@HomeFragment) }

                        } else {
                            viewModel.viewModelScope.launch { mAdapter.removeLoadingMore() }
                        }
                    }
                }
            }
        })
        binding.imgVip.setSafeOnClickListener {
            // Only the crown sets this; the sale button opens the same VIP screen without the
            // follow-up in onResume.
            isClickIap = true
            (activity as MainActivity).goVip(FromIAP.TOP_BAR)
        }
        binding.btnVipSaleOff.setOnClickListener {
            (activity as MainActivity).goVip(FromIAP.TOP_BAR)
        }
        setUpObservers()
    }

    /**
     * Opens a collection only when AppSession already holds ringtones. CollectionDetail is saved
     * first because openCollectionDetail and onUserEarnedReward read it later, possibly after an
     * ad. Playback stops and the row pool is cleared and rebound, then the collection opens
     * through a rewarded ad or directly, depending on isShowRewardedCollection. Any exception is
     * logged and the collection does not open.
     */
    private fun showCollectionSelect(collection: ObjectCollection.Collection, pos: Int) {
        if (isDoubleClick()) return
        if (AppSession.getInstance().ringtones.isNotEmpty()) {
            try {
                // Set data
                AppSession.getInstance().collectionDetail = CollectionDetail(collection, pos)
                //Stop last ringtone player
                RingtonePlayer.instance.stopPlayer(false)
                binding.recycleRingtoneHome.recycledViewPool.clear()
                val mAdapter = binding.recycleRingtoneHome.adapter as RingtoneAdapter
                mAdapter.notifyDataSetChanged()
                if (isShowRewardedCollection(collection)) {
                    // The lambda is handed to AdManager; the listener methods below also open the
                    // detail, each in its own case.
                    AdManager.showRewardedInterstitialAd(activity as MainActivity, {
                        openCollectionDetail()
                    }, this)
                } else {
                    openCollectionDetail()
                }
            } catch (ex: IndexOutOfBoundsException) {
                TaggedLogger.logInfo(TAG_NAME, "Error click collection:${ex.message}")
            } catch (ex: Exception) {
                TaggedLogger.logInfo(TAG_NAME, "Error click collection:${ex.message}")
            }
        }

    }

    /**
     * Opens the selected collection in MainActivity when both the collection and
     * its position are set.
     */
    private fun openCollectionDetail() {
        val collectionDetail = AppSession.getInstance().collectionDetail
        if (collectionDetail?.collection != null && collectionDetail.positionCollectionSelect != null) {
            (activity as MainActivity).openCollectionDetail(
                collectionDetail.collection!!,
                collectionDetail.positionCollectionSelect!!
            )
        }
    }


    /**
     * The ad loaded but could not be shown, so the collection opens without it.
     */
    override fun onRewardedAdLoadSuccessShowFail(typeAds: Int) {
        openCollectionDetail()
    }

    /**
     * A failed load leaves the collection closed.
     */
    override fun onRewardedAdLoadFailed() {
    }


    /**
     * Approval is always marked OK. Only userEarnedReward == true marks status and unlock OK and
     * opens the collection; false or null marks status NOK. The flag is reset to null afterwards
     * so the next ad starts with no earned reward.
     */
    override fun onRewardedAdDismissScreen() {
        val admanager = AdManager
        admanager.getRewardManager().trackingReward.setApprove(StatusType.OK)
        if (admanager.getRewardManager().userEarnedReward == true) {
            admanager.getRewardManager().trackingReward.setStatus(StatusType.OK)
            admanager.getRewardManager().trackingReward.setUnlock(StatusType.OK)
            openCollectionDetail()
        } else {
            admanager.getRewardManager().trackingReward.setStatus(StatusType.NOK)
        }
        admanager.getRewardManager().userEarnedReward = null
        admanager.getRewardManager().trackResult(StatusType.OK, StatusType.OK)
    }

    override fun onUserEarnedReward(item: RewardItem?) {
        // The unlocked collection's id is stored only in unlock countries.
        if (AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
            AppPreferencesHelper.getInstance().addCollectionId(
                AppSession.getInstance().collectionDetail?.collection?.id.toString()
            )
        }
    }


    override val layoutId: Int = R.layout.fragment_home
    public override val viewModel: HomeViewModel by viewModels()

    /**
     * Creates the ringtone adapter with the view model's scope and the "home" screen type and
     * binds it with the view model. repeatOnLifecycle restarts viewCreatedDelayCoroutine each time
     * the view reaches CREATED and cancels it when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TaggedLogger.logDebug(TAG_NAME, "HomeFragment onCreate")
        val binding = binding
        binding.lifecycleOwner = this
        AdManager.refreshAd()
        binding.adapter = RingtoneAdapter(
            viewModel.viewModelScope, this, false,
            ringtoneDao = viewModel.ringtoneDao, screenType = "home"
        )

        binding.vm = viewModel
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewCreatedDelayCoroutine(this@HomeFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so subscribers are paired with the
        // fragment's lifetime rather than its view's.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before use, so the premium screen shows once per crown tap.
        if (isClickIap) {
            isClickIap = false
            (activity as? MainActivity)?.showExplorePremiumRingtones()
        }
    }


    @Subscribe
    fun addMoreAppCollection(event: AddMoreAppEvent) {
        // Runs only once per activation: isAdActive is cleared first, and the app info from
        // appLive must already be loaded. Ad-support countries get an extra carousel item and the
        // floating button is hidden; elsewhere the floating button shows.
        if (AppSession.getInstance().isAdActive && AppSession.getInstance().appLive.value != null) {
            AppSession.getInstance().isAdActive = false
            if (AppPreferencesHelper.getInstance().isInAdSupportCountry()) {
                binding.moreApp.visibility = View.GONE
                val mAdapter = binding.rvTopCollections.adapter
                if (mAdapter != null && mAdapter is CollectionAdapter) {
                    mAdapter.addMoreAppCollection()
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                binding.moreApp.visibility = View.VISIBLE
            }
        }

    }

    @Subscribe
    fun onRefreshItemEvent(event: RingtoneTarget) {
        // Changes raised by this fragment are skipped; only other screens' changes rebind the
        // matching row here.
        if (event.fragment !is HomeFragment) {
            binding.adapter?.notifyPos(event.ringtone)
        }
    }

    @Subscribe
    fun onShowPremiumRingtoneEvent(event: PremiumOkEvent) {
        collectionTrendingAdapter?.showPremiumRingtone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared page state and posts empty lists so a later view does not replay the
        // old batches; the observers skip empty lists for data.
        AppSession.getInstance().homePage = HomePageResult()
        viewModel.ringtoneListLiveData.postValue(Pair(emptyList(), false))
        viewModel.ringtoneRetryLiveData.postValue(emptyList())
        EventBus.getDefault().unregister(this)
        // The identity check leaves alone a listener set by a newer fragment instance.
        if (AdManager.getRewardManager().listener === this) {
            AdManager.getRewardManager().listener = null
        }

    }

    @Subscribe
    fun onDialogEvent(event: PlaybackOptions) {
        val position = event.count
        // For counts 1994 and 1995 in ad-support countries, the carousel jumps to 0 and
        // lastPosition becomes 4, so the next auto-advance goes to 5. Example: with 5 items, 5
        // reaches the count and wraps to 0.
        if (position == 1994 || position == 1995) {
            if (!AppPreferencesHelper.getInstance().isInAdSupportCountry()) return
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                lastPosition = 4
                binding.rvTopCollections.scrollToPosition(0)
            }

        }
    }

    @Subscribe
    fun onPlayingRingtoneEvent(event: VolumeState) {
        // event.count is compared with this adapter's hashCode, so only events for this adapter
        // apply; with no adapter, the comparison is against 0.
        if ((binding.adapter?.hashCode() ?: 0) != event.count) return
        binding.adapter?.setScreenOn(event.muted)
        binding.detailContainer.keepScreenOn = event.muted
    }

    @Subscribe
    fun onClickButtonHome(isActiveHome: ActiveHolder) {
        scrollToTop(isActiveHome)
    }

    @Subscribe
    fun setVipOnOff(event: ToggleHolder) {
        // toggle true hides the crown; false shows it with the crown_down image.
        if (event.toggle) {
            binding.imgVip.visibility = View.INVISIBLE
        } else {
            binding.imgVip.visibility = View.VISIBLE
            binding.imgVip.setImageResource(R.drawable.crown_down)
        }
    }

    @Subscribe
    fun setShowHideSaleOff(event: FlagHolder) {

        // Shows or hides the sale button and restyles both sale labels every time. The crown swaps
        // with the sale button only without a lifetime purchase; otherwise it keeps the state set
        // by the purchase observer. The rate text is copied from MainActivity only when it has
        // one.
        binding.btnVipSaleOff.visibility = if (event.flag) View.VISIBLE else View.GONE
        binding.tvSaleRate.setBackgroundResource(R.drawable.btn_sale_rate)
        binding.tvSaleOffCountdown.setBackgroundResource(R.drawable.btn_round_sale_white)

        binding.tvSaleRate.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tvSaleOffCountdown.setTextColor(Color.parseColor("#FF5C67"))

        if (!BillingManager.getOrCreate().isLifetimePurchased) {
            binding.imgVip.visibility =
                if (event.flag) View.INVISIBLE else View.VISIBLE
        }
        (activity as? MainActivity)?.let { main ->
            main.rateSale?.let {
                binding.tvSaleRate.text = it
            }
        }
    }

    /**
     * Re-enables scroll pagination of the ringtone list.
     */
    @Subscribe
    fun onLoadMoreEvent(event: LoadMoreEvent) {
        viewModel.isLoadMore.set(true)
    }

}
