/*
 * Runs the ringtone search screen, from typing a query to paging through results and leaving the
 * screen. Typed text can show filtered suggestions. A submitted query comes from the keyboard
 * action, the top search button, a tapped suggestion, a keyword event or processOpenNotify, and
 * goes through doSearchListener and searchRingtoneFree to the view model's fetch. Results come
 * back through the ringtoneData observer into showSearchResult and updateUi, which builds or
 * extends a RingtoneAdapter. Scrolling near the end fetches further pages, gated by
 * viewModel.isLoadMore, while keepKeySearch, lastIndex, isSearchByLoadMore and isCallSuggestion
 * carry state between these paths. Back handling may show a request dialog or an interstitial
 * before returning to the keyword list, and EventBus subscriptions live from onCreate to
 * onDestroy.
 */
package com.tormevel.best.ringtones2017.ui.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventTracker
import app.billing.BillingManager
import app.common.ListLoadPage
import app.common.NetworkUtils
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.model.KeywordHolder
import app.model.LoadMoreEvent
import app.model.PlaybackOptions
import app.model.RingtoneTarget
import app.model.SelectedHolder
import app.model.VolumeState
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener
import app.event.EditEvent
import app.event.EditEventListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.databinding.FragmentSearchBinding
import com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.adapter.SearchRingtoneAdapter
import com.tormevel.best.ringtones2017.ui.dialog.DialogRequestRingtoneInSearch
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tp.tracking.event.SearchFrom
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the click listener for the clear, request and top search buttons, and as the touch
 * listener for the search input. As a CoroutineScope on the main dispatcher, its launch calls run
 * on the UI thread.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding, SearchViewModel>(), View.OnClickListener,
    View.OnTouchListener, CoroutineScope {

    companion object

    private val TAG_NAME = "SearchFragment"

    override val viewModel: SearchViewModel by viewModels()
    override val layoutId: Int = R.layout.fragment_search

    /**
     * Dispatchers.Main is not the immediate variant, so a block launched here is posted and runs
     * after the current callback returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Set when the request dialog is shown, so the next back press does not also navigate home;
     * onBackPressed clears it.
     */
    private var isShowDialogRequest = false
    /**
     * Trimmed query of the current search, reused by every load-more fetch in onScrolled.
     */
    private var keepKeySearch = ""
    /**
     * True while a load-more fetch is pending, so an empty page keeps the current list instead of
     * showing the empty state; showOrHideEmptySearch and searchRingtoneFree clear it.
     */
    var isSearchByLoadMore = false
    /**
     * Picked up from the result list in showSearchResult, or created there when the list has no
     * adapter attached.
     */
    private var searchAdapter: RingtoneAdapter? = null
    private val scrollHandler = Handler(Looper.getMainLooper())

    /**
     * Loads ads queued by RingtoneAdapter for the "search" screen; it runs only through
     * scrollHandler.
     */
    private val loadPendingAdRunnable = Runnable {
        activity?.let { RingtoneAdapter.loadPendingAds(it, viewModel.viewModelScope, "search") }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Idle schedules the ad load after 300 ms and any other state cancels it, so ads load
            // only once scrolling has stopped for that long.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollHandler.postDelayed(loadPendingAdRunnable, 300)
            } else {
                scrollHandler.removeCallbacks(loadPendingAdRunnable)
            }
        }
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Without a layout manager, or with one that is not linear, no paging check is made.
            val layoutManager = recyclerView.layoutManager ?: return
            // Example: with 40 items, a last visible position of 32 gives 40 > 40, which is false,
            // so a page loads; at 31, 40 > 39 holds and nothing happens.
            val itemCount = layoutManager.itemCount
            val lastVisible: Int = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is GridLayoutManager   -> layoutManager.findLastVisibleItemPosition()
                else -> return
            }

            // Load the next page once the user is within 8 items of the end
            if (!(itemCount > lastVisible + 8)) {
                // isLoadMore is a one-shot gate: clearing it stops further scroll callbacks from
                // requesting pages until searchRingtoneFree or a LoadMoreEvent opens it again.
                if (viewModel.isLoadMore.get()) {
                    viewModel.isLoadMore.set(false)
                    // The loading footer stays until showSearchResult removes it on an empty page.
                    searchAdapter?.addLoadingMore()
                    val adapter = recyclerView.adapter as RingtoneAdapter
                    // The adapter gets this fragment before it is asked for an offline page.
                    adapter.updateFragment(this@SearchFragment)
                    // A false result means the adapter supplied no further page itself. If
                    // processOpenNotify set isLoggedIn, the flag is then cleared without fetching;
                    // otherwise the network is asked.
                    if (!adapter.loadNextOffline(false)) {
                        if (AppSession.getInstance().isLoggedIn) {
                            AppSession.getInstance().isLoggedIn = false
                        } else {
                            // The load-more fetch sends the same lastIndex as the first page, so
                            // later pages keep the type chosen by the search that started the
                            // list.
                            viewModel.viewModelScope.launch {
                                isSearchByLoadMore = true
                                viewModel.fetchListRingtoneByKeySearch(keepKeySearch, lastIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every call also ends load-more mode, which the reset paths rely on to start the next search
     * fresh.
     */
    private fun showOrHideEmptySearch(isShow: Boolean) {
        isSearchByLoadMore = false
        if (isShow) {
            binding.imgSearchEmpty.visibility = View.VISIBLE
            binding.tvEmptyResult.visibility = View.VISIBLE
            binding.buttonAdRequest.visibility = View.VISIBLE
        } else {
            binding.imgSearchEmpty.visibility = View.GONE
            binding.tvEmptyResult.visibility = View.GONE
            binding.buttonAdRequest.visibility = View.GONE
        }
    }

    /**
     * Only called by the ringtoneData observer while the input has text. Both branches clear
     * isLoading, and an empty or null list first drops the loading footer.
     */
    private fun showSearchResult(result: List<Ringtone>?) {
        binding.buttonAdRequest.visibility = View.GONE
        binding.rvContainerKeyWord.visibility = View.GONE
        binding.titleKeyword.visibility = View.GONE
        if (result.isNullOrEmpty()) {
            searchAdapter?.removeLoadingMore()
        }
        viewModel.isLoading.set(false)

        if (!result.isNullOrEmpty()) {
            showOrHideEmptySearch(false)

            // Reuses the attached adapter for appended pages. Each new search detaches it, so a
            // fresh RingtoneAdapter is built, the ad counter is reset and the scroll listener is
            // attached.
            searchAdapter = binding.listSearchRingtone.adapter as? RingtoneAdapter
            if (searchAdapter == null) {
                binding.listSearchRingtone.setHasFixedSize(true)
                AdManager.resetCounter()
                searchAdapter = RingtoneAdapter(
                    viewModel.viewModelScope, this, false, viewModel.ringtoneDao, screenType = "search")
                binding.listSearchRingtone.addOnScrollListener(onScrollListener)
                binding.listSearchRingtone.adapter = searchAdapter
            }
            updateUi(result)
        } else {
            // An empty page after load-more leaves the list on screen and all views as they are.
            if (isSearchByLoadMore) return
            // The empty-state views appear only while no result list is attached (a new search
            // detaches it).
            if (binding.listSearchRingtone.adapter == null) {
                showOrHideEmptySearch(true)
            }
            // Hides the keyword container, the suggestions and the result list together.
            showOrHideRecyclerViews(showResultView = false, showSuggestionView = false, showKeywordView = false)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateUi(result: List<Ringtone>?) {
        if (result.isNullOrEmpty()) return
        searchAdapter?.apply {
            if (itemCount <= 0) {
                binding.listSearchRingtone.clearAnimation()
                binding.listSearchRingtone.scheduleLayoutAnimation()
                notifyDataSetChanged()
                listLoadPage = ListLoadPage(result)
                listLoadPage?.pageItems()?.let { adapterList ->
                    setRingtoneList(adapterList)
                }
            } else {
                listLoadPage?.addAll(result)
                listLoadPage?.pageItems()?.let { data ->
                    updateRingtoneList(data)
                }
            }
        }
    }

    /**
     * Despite the parameter names, showResultView toggles the keyword container and
     * showKeywordView toggles the search result list.
     */
    fun showOrHideRecyclerViews(showResultView: Boolean, showSuggestionView: Boolean, showKeywordView: Boolean) {
        binding.rvContainerKeyWord.visibility = if (showResultView) View.VISIBLE else View.GONE
        binding.rvSuggestion.visibility = if (showSuggestionView) View.VISIBLE else View.GONE
        // Whenever suggestions are hidden, the suggestion adapter's list is also reset.
        if (!showSuggestionView) searchRingtoneAdapter?.resetListAdapter()
        binding.listSearchRingtone.visibility = if (showKeywordView) View.VISIBLE else View.GONE
    }

    private fun showOrHideBtnBack(isShow: Boolean) {
        binding.btnBackSearch.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Created in setup. It backs the suggestion list and its tap callbacks.
     */
    var searchRingtoneAdapter: SearchRingtoneAdapter? = null


    @Inject
    lateinit var eventTrackingManager: EventTracker

    /**
     * Handles key events forwarded by inputSearch. With results visible and the input treated as
     * empty, it only records an unexpected result, without showing the dialog. Otherwise a search
     * action, done action, go action, or ENTER on text of at most one character starts a keyword
     * search.
     */
    private val editListener = object : EditEventListener<KeyEvent> {
        override fun onEvent(event: EditEvent<KeyEvent>?) {
            val keyEvent = event!!.value
            val action = keyEvent.action
            var strInput = event.text
            val keyCode = keyEvent.keyCode
            // DEL counts as an empty input whatever text is left.
            if (keyCode == KeyEvent.KEYCODE_DEL) strInput = ""

            if (binding.listSearchRingtone.visibility == View.VISIBLE && strInput == "") {
                checkUserUnExpectWhenBack(false)
                return
            }

            if ((action == EditorInfo.IME_ACTION_SEARCH
                        || action == EditorInfo.IME_ACTION_DONE
                        || action == EditorInfo.IME_ACTION_GO
                        || (keyCode == KeyEvent.KEYCODE_ENTER && strInput.length <= 1))) {

                viewModel.lastPage = 0

                viewModel.isLoading.set(true)
                // Detaching the adapter makes showSearchResult build a new one and allows the
                // empty state for this query.
                binding.listSearchRingtone.adapter = null
                viewModel.searchTracking.keyword = strInput
                viewModel.searchTracking.searchFrom = SearchFrom.KEYWORD
                MetricsLoggerHelper.getInstance()!!.getSearchRecorder().setKeyword(strInput).setSearchFrom("keyword")
                doSearchListener(strInput)
                // Closes the autocomplete dropdown once the search is submitted.
                binding.inputSearch.dismissDropDown()
            }
        }
    }

    /**
     * Focus is cleared before the keyboard is hidden, and any failure is logged rather than
     * thrown.
     */
    private fun hideInputText(view: View) {
        view.clearFocus()
        try {
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { value ->
                val imm = value as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            TaggedLogger.logException(TAG_NAME, e, "Error hide input text")
        }
    }

    /**
     * Asks for the keyboard with SHOW_IMPLICIT; any failure is only logged.
     */
    private fun showInputText(view: View) {
        try {
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { value ->
                val imm = value as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (e: Exception) {
            TaggedLogger.logException(TAG_NAME, e, "Error show input text")
        }
    }

    // Hidden test command: enables the test homepage
    private fun setTestHomepage(strInput: String): Boolean {
        // Matches anywhere in the input, ignoring case, so "Please test homepage" also triggers
        // it.
        if (strInput.lowercase(Locale.ROOT).contains("test homepage".lowercase(Locale.ROOT))) {
            AppPreferencesHelper.getInstance().onOffTestHomepage = true
            val strMess = "Hãy chuyển sang màn hình profile bên cạnh để check homepage"
            Toast.makeText(requireContext(), strMess, Toast.LENGTH_LONG).show()
            hideInputText(binding.inputSearch)
            return true
        }
        return false
    }

    // Hidden test command: "test limit:<session>-<day>"
    private fun setTestLimitDown(strInput: String): Boolean {
        try {
            if (strInput.lowercase(Locale.ROOT).contains("test limit:".lowercase(Locale.ROOT))) {
                // Example: "Test Limit: 3-7" becomes " 3-7" after the prefix is removed, splits
                // into " 3" and "7", and sets the session count 3 and the day count 7. Text that
                // is not a number raises NumberFormatException, so false is returned and the input
                // goes on to a normal search.
                val contentCode = strInput.lowercase(Locale.ROOT).replace("test limit:".lowercase(Locale.ROOT), "")
                val limits = contentCode.split("-").toTypedArray()

                val preferences = AppPreferencesHelper.getInstance()
                preferences.test_limit_down = true
                preferences.countSessionConfig = limits[0].trim().toInt()
                preferences.countDownDayConfig = limits[1].trim().toInt()
                TaggedLogger.logDebug(
                    TAG_NAME,
                    "count Session: " + preferences.countSessionConfig + " ----countDay : " + preferences.countDownDayConfig
                )
                hideInputText(binding.inputSearch)
                return true
            }
        } catch (e: NumberFormatException) {
            TaggedLogger.logException(TAG_NAME, e, "setTestLimitDown error: ")
        }
        return false
    }

    // Hidden test command: "set country=<code>"
    private fun setCountryCode(strInput: String): Boolean {
        if (strInput.lowercase(Locale.ROOT).contains("set country=")) {
            // Everything except the prefix is kept untrimmed and uppercased, for example "Set
            // Country=de" stores "DE".
            val contentCode = strInput.lowercase(Locale.ROOT).replace("set country=", "")
            AppPreferencesHelper.getInstance().country = contentCode.uppercase()
            Toast.makeText(requireContext(), "Set country code ${contentCode.uppercase()} successful", Toast.LENGTH_SHORT).show()
            hideInputText(binding.inputSearch)
            return true
        }
        return false
    }

    // Hidden test command: "limit request:<count>"
    private fun setTestLimitRequest(strInput: String): Boolean {
        try {
            if (strInput.lowercase(Locale.ROOT).contains("limit request:".lowercase(Locale.ROOT))) {
                // Example: "limit request: 5" stores 5 as the limit and resets the used count to
                // 0; text that is not a number returns false and searches normally.
                val contentCode = strInput.lowercase(Locale.ROOT).replace("limit request:".lowercase(Locale.ROOT), "")
                val preferences = AppPreferencesHelper.getInstance()
                preferences.configLimitRequest = contentCode.trim().toInt()
                preferences.countLimitRequestRingtone = 0
                TaggedLogger.logDebug(TAG_NAME, "limitRequest $contentCode")
                hideInputText(binding.inputSearch)
                return true
            }
        } catch (e: NumberFormatException) {
            TaggedLogger.logException(TAG_NAME, e, "setTestLimitDown error: ")
        }
        return false
    }

    /**
     * Once a lifetime purchase is reported, the result list is redrawn. Keywords are then fetched
     * once for each created view.
     */
    private fun setUpObserver() {

        BillingManager.getInstance().lifetimePurchased.observe(viewLifecycleOwner) {
            if (it) {
                binding.listSearchRingtone.adapter?.notifyDataSetChanged()
            }
        }

        viewModel.fetchKeyWords()
    }

    /**
     * Empty input resets everything to the keyword screen with the keyboard hidden. Other input
     * keeps its trimmed form for paging but passes the untrimmed text to the first fetch, and the
     * back button shows only in this case.
     */
    private fun doSearchListener(strInput: String, lastIndex: Int = -1) {
        binding.inputSearch.clearFocus()
        binding.inputSearch.isCursorVisible = false
        binding.rvSuggestion.visibility = View.GONE
        showOrHideBtnBack(!TextUtils.isEmpty(strInput))
        if (TextUtils.isEmpty(strInput)) {
            viewModel.lastPage = 0
            viewModel.isLoading.set(false)
            binding.listSearchRingtone.adapter = null
            binding.listSearchRingtone.visibility = View.GONE
            showOrHideEmptySearch(false)
            binding.rvContainerKeyWord.visibility = View.VISIBLE
            binding.titleKeyword.visibility = View.VISIBLE
            binding.inputSearch.clearFocus()
            // A margin of 16 goes with the back button hidden; onTouch uses 4 while it is shown.
            setMarginSearchView(binding.inputSearch, 16)
            hideInputText(binding.inputSearch)
        } else {
            MainActivity.setSearchActive(true)
            keepKeySearch = strInput.trim()
            searchRingtoneFree(strInput, lastIndex)
        }
    }

    /**
     * isCallSuggestion is cleared before the text is emptied, so the text watcher does not open
     * suggestions.
     */
    private fun showListKeywords() {
        isCallSuggestion = false
        setTextInputSearch()
        doSearchListener("")
        binding.inputSearch.requestFocus()
    }

    private fun searchRingtoneFree(keySearch: String, lastIndex: Int = -1) {
        // Without a network connection nothing is fetched, the views are left unchanged and the
        // loading flag its callers set is cleared.
        if (NetworkUtils.isNetworkAvailable()) {
            hideInputText(binding.inputSearch)
            // This opens the paging gate that onScrolled checks; the answer is a first page.
            isSearchByLoadMore = false
            viewModel.isLoadMore.set(true)
            viewModel.isLoading.set(true)
            // Stored for the load-more fetches in onScrolled. It is -1 for typed searches and the
            // suggestion position for tapped ones.
            this.lastIndex = lastIndex
            viewModel.fetchListRingtoneByKeySearch(keySearch, lastIndex)
            binding.listSearchRingtone.visibility = View.VISIBLE
            binding.rvContainerKeyWord.visibility = View.GONE
            binding.titleKeyword.visibility = View.GONE
        } else {
            viewModel.isLoading.set(false)
        }
    }


    /**
     * Gate for the text watcher: suggestions are shown and filtered only while it is true. Touch
     * and the clear button set it; programmatic text changes clear it first.
     */
    var isCallSuggestion = false

    /**
     * The value is set raw as the left margin in pixels, and the cast requires a ConstraintLayout
     * parent.
     */
    private fun setMarginSearchView(searchView: SearchView, left: Int) {
        val searchParam = searchView.layoutParams
        val marginParams =
            searchParam as ConstraintLayout.LayoutParams
        marginParams.leftMargin = left
        searchView.layoutParams = marginParams
    }

    /**
     * The Flexbox manager lays keyword chips out in rows that wrap. Listeners are wired before
     * observers, because setUpObserver follows setup in onViewCreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setup() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START
        layoutManager.flexWrap = FlexWrap.WRAP

        binding.buttonClear.setOnClickListener(this)
        binding.buttonAdRequest.setOnClickListener(this)
        binding.buttonSearchTop.setOnClickListener(this)

        binding.rvContainerKeyWord.layoutManager = layoutManager

        binding.inputSearch.setEventListener(editListener)
        binding.inputSearch.threshold = 0
        searchRingtoneAdapter = SearchRingtoneAdapter(viewModel)

        binding.rvSuggestion.adapter = searchRingtoneAdapter

        // Results that arrive while the input is empty, such as after clearing it, only stop the
        // loading indicator.
        viewModel.ringtoneData.observe(viewLifecycleOwner) { list ->
            if (!binding.inputSearch.text.isNullOrEmpty()) {
                showSearchResult(list)
            } else {
                viewModel.isLoading.set(false)
            }
        }
        isCallSuggestion = false
        // Fills the input with the suggestion and moves the cursor to the end, without starting a
        // search.
        searchRingtoneAdapter?.suggestionListener = { suggestion: Suggestion ->
            val sugg = suggestion.name!!
            setTextInputSearch(sugg)
            suggestion.name?.let {
                binding.inputSearch.setSelection(it.length)
            }
        }

        // A suggestion different from the last one tapped resets paging and hides old results as
        // INVISIBLE, keeping their space until the new list arrives.
        searchRingtoneAdapter?.onClickItem = { pos: Int ->
            searchRingtoneAdapter?.getItem(pos)?.let { item ->
                val strInput = item.name ?: return@let
                if (searchRingtoneAdapter!!.getLastSearchKey() != strInput) {
                    viewModel.lastPage = 0
                    if (binding.listSearchRingtone.adapter != null && binding.listSearchRingtone.adapter!!.itemCount > 0) {
                        binding.listSearchRingtone.visibility = View.INVISIBLE
                        (binding.listSearchRingtone.adapter as RingtoneAdapter).resetData()
                    }
                }
                searchRingtoneAdapter!!.setLastKeySearch(strInput)
                searchRingtoneAdapter!!.resetListAdapter()
                isCallSuggestion = false
                setTextInputSearch(strInput)
                binding.inputSearch.setSelection(strInput.length)
                // Only suggestions whose name starts with "#" are kept as the current search
                // object; any other tap clears it.
                viewModel.currentSearchObject = if (item.name!!.startsWith("#")) item else null
                viewModel.isLoading.set(true)
                viewModel.lastPage = 0
                viewModel.searchTracking.keyword = strInput
                viewModel.searchTracking.searchFrom = SearchFrom.SUGGESTION
                MetricsLoggerHelper.getInstance()!!.getSearchRecorder().setKeyword(strInput).setSearchFrom("suggestion")
                // The suggestion's position becomes lastIndex, which the first page fetch and
                // onScrolled's later ones pass on, so the tapped suggestion decides type and key.
                doSearchListener(strInput, pos)
            }
        }

        // Any text change detaches the result adapter, so the next results build a new list. The
        // clear button shows only for text that is not blank.
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                launch {
                    if (binding.listSearchRingtone.adapter != null) {
                        binding.listSearchRingtone.adapter = null
                    }
                    binding.buttonClear.isVisible = editable.toString().isNotBlank()
                    if (isCallSuggestion && searchRingtoneAdapter != null) {
                        showOrHideRecyclerViews(
                            showResultView = false, showSuggestionView = true, showKeywordView = false
                        )
                        // Filters the suggestions against the current text; this happens only
                        // after a touch or the clear button.
                        searchRingtoneAdapter!!.getFilter().filter(editable)
                    }
                }
            }
        })

        // Only the search action is handled. Empty text is consumed, and the test commands are
        // tried in turn before a normal search; other actions return false so default handling
        // continues.
        binding.inputSearch.setOnEditorActionListener { view: TextView, i: Int, _: KeyEvent? ->
            var processed = false
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (view.text.isEmpty()) {
                    return@setOnEditorActionListener true

                }
                if (setCountryCode(view.text.toString())) return@setOnEditorActionListener true
                if (setTestHomepage(view.text.toString())) return@setOnEditorActionListener true
                else if (setTestLimitDown(view.text.toString())) return@setOnEditorActionListener true
                else if (setTestLimitRequest(view.text.toString())) return@setOnEditorActionListener true
                if (view.text.isNotEmpty()) {
                    viewModel.lastPage = 0
                    viewModel.isLoading.set(true)
                    isCallSuggestion = false
                    binding.listSearchRingtone.adapter = null
                    binding.inputSearch.isCursorVisible = false
                    keepKeySearch = binding.inputSearch.text.trim().toString()
                    showOrHideRecyclerViews(showResultView = false, showSuggestionView = false, showKeywordView = true
                    )
                    MetricsLoggerHelper.getInstance()!!.getSearchRecorder().setKeyword(view.text.toString()).setSearchFrom("keyword")
                    viewModel.searchTracking.keyword = view.text.toString()
                    viewModel.searchTracking.searchFrom = SearchFrom.KEYWORD
                    searchRingtoneFree(view.text.toString())
                }
                processed = true
            }
            processed
        }

        binding.inputSearch.setDropDownBackgroundResource(R.drawable.bg_suggestion)

        // The touch handler prepares the input for editing. The back button uses the safe click
        // listener.
        binding.inputSearch.setOnTouchListener(this)
        binding.btnBackSearch.setSafeOnClickListener { clickBackSearch() }
    }

    private fun setTextInputSearch(key: String = "") {
        binding.inputSearch.setText(key)
    }

    /**
     * Position of the tapped suggestion, or -1. Every fetch of the current search sends it.
     */
    var lastIndex = -1

    /**
     * Returns true only when the request dialog was shown. Input with text whose adapter reports
     * no unexpected result returns false at once. Otherwise playback stops, and in
     * unlock-collection countries the unexpected result is recorded and tracked once. The dialog
     * then needs no lifetime purchase, no daily limit reached, isCheck true and the session not
     * splash-ready.
     */
    fun checkUserUnExpectWhenBack(isCheck: Boolean = true): Boolean {
        if (binding.inputSearch.text.isNotEmpty() && searchAdapter?.unExpectResult == false) {
            return false
        }
        (requireActivity() as? MainActivity)?.stopPlayer()
        if (AppPreferencesHelper.getInstance().isInUnlockCollectionCountry()) {
            // A missing adapter gives null, which is not false, so recording goes on.
            if (searchAdapter?.unExpectResult == false) return false
            MetricsLoggerHelper.getInstance()!!.recordSearchUnexpectedResult(binding.inputSearch.text.toString())
            if (viewModel.searchUnex != null) {
                eventTrackingManager.trackSearchUnexpected(viewModel.searchUnex!!.keyword, viewModel.searchUnex!!.source)
                viewModel.searchUnex = null
            }
        }
        if (!BillingManager.getInstance().isLifetimePurchased && !AppPreferencesHelper.getInstance()
                .isOverDailyLimit() && isCheck && !AppSession.getInstance().isSplashReady
        ) {
            isShowDialogRequest = true
            val dialog = DialogRequestRingtoneInSearch.newInstance()
            dialog.show(childFragmentManager, null)
            return true
        }
        return false
    }

    /**
     * Does nothing beyond stopping playback while the keyword list is shown. The first back from
     * results, while isFirstRun is false, resets without an ad. Later ones try an interstitial and
     * reset at once only if none is shown; with an ad shown, the views stay until
     * onInterAdsCloseEvent. When the dialog was shown, the views reset straight away.
     */
    fun clickBackSearch() {
        if (RingtonePlayer.instance.isPlaying()) {
            RingtonePlayer.instance.stopPlayer(false)
        }

        if (binding.rvContainerKeyWord.visibility == View.VISIBLE) return

        if (isShowResultSearch() && !checkUserUnExpectWhenBack()) {
            if (!AppSession.getInstance().isFirstRun) {
                AppSession.getInstance().isFirstRun = true
                hideViewWhenClickBack()
            } else {
                if (!AdManager.showInterstitialWithType(activity as MainActivity, false, false, UIType.SEARCH)) {
                    hideViewWhenClickBack()
                }
            }
        } else {
            hideViewWhenClickBack()
        }
    }

    /**
     * Returns to the keyword screen. isCallSuggestion is cleared before the text is emptied so the
     * watcher shows no suggestions.
     */
    private fun hideViewWhenClickBack() {
        binding.listSearchRingtone.adapter = null
        binding.buttonClear.isVisible = false
        binding.inputSearch.clearFocus()
        isCallSuggestion = false
        hideInputText(binding.btnBackSearch)
        setTextInputSearch()
        showOrHideRecyclerViews(showResultView = true, showSuggestionView = false, showKeywordView = false)
        showOrHideBtnBack(false)
        binding.titleKeyword.visibility = View.VISIBLE
        setMarginSearchView(binding.inputSearch, 16)
        showOrHideEmptySearch(false)
    }

    /**
     * Always consumes the back press. With results shown it follows the same first-run and ad
     * steps as clickBackSearch. Otherwise it resets and navigates home, unless the request dialog
     * has just been shown.
     */
    override fun onBackPressed(): Boolean {
        (requireActivity() as? MainActivity)?.stopPlayer()
        setMarginSearchView(binding.inputSearch, 16)
        if (isShowResultSearch() && !checkUserUnExpectWhenBack()) {
            if (!AppSession.getInstance().isFirstRun) {
                AppSession.getInstance().isFirstRun = true
                hideListRingtone()
                showOrHideBtnBack(false)
                return true
            } else {
                if (!AdManager.showInterstitialWithType(activity as MainActivity, false, false, UIType.SEARCH)) {
                    hideListRingtone()
                    showOrHideBtnBack(false)
                }
            }
        } else {
            hideViewWhenClickBack()
            if (!isShowDialogRequest && activity != null) {
                (activity as MainActivity).backToHome()
                (activity as MainActivity).showExplorePremiumRingtones()
            }
            isShowDialogRequest = false
        }
        return true
    }

    /**
     * Counts as showing results when the input has text or the result list is visible.
     */
    private fun isShowResultSearch(): Boolean {
        return binding.inputSearch.text.toString().length > 0 || binding.listSearchRingtone.visibility == View.VISIBLE
    }

    /**
     * Resets to the keyword list, then makes sure the keyboard is hidden.
     */
    private fun hideListRingtone() {
        showListKeywords()
        hideInputText(binding.inputSearch)
    }

    /**
     * The clear button acts only on text that is not blank. It drops results, enables suggestions,
     * shows the keyboard, and records an unexpected result without the dialog. The top search
     * button mirrors the keyboard search action, except that with empty text it just opens the
     * keyboard.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val id = view.id
            if (id == binding.buttonClear.id) {
                if (!binding.inputSearch.text.isNullOrBlank()) {
                    viewModel.lastPage = 0
                    viewModel.isLoading.set(false)
                    binding.listSearchRingtone.adapter = null
                    showInputText(binding.inputSearch)
                    showOrHideEmptySearch(false)
                    isCallSuggestion = true
                    binding.titleKeyword.visibility = View.GONE
                    setTextInputSearch()
                    binding.inputSearch.requestFocus()
                    checkUserUnExpectWhenBack(false)
                }
            } else if (id == binding.buttonAdRequest.id) {
                MainActivity.setRequestFromSearch(true)
                (activity as MainActivity).openRequestNewRingtone()
            } else if (id == binding.buttonSearchTop.id) {
                if (binding.inputSearch.text.isEmpty()) {
                    showInputText(binding.inputSearch)
                    return
                }
                if (setCountryCode(binding.inputSearch.text.toString())) return
                if (setTestHomepage(binding.inputSearch.text.toString())) return
                if (setTestLimitDown(binding.inputSearch.text.toString())) return
                if (setTestLimitRequest(binding.inputSearch.text.toString())) return
                viewModel.lastPage = 0
                binding.listSearchRingtone.adapter = null
                isCallSuggestion = false
                keepKeySearch = binding.inputSearch.text.trim().toString()
                showOrHideRecyclerViews(showResultView = false, showSuggestionView = false, showKeywordView = true)
                MetricsLoggerHelper.getInstance()!!.getSearchRecorder().setKeyword(keepKeySearch).setSearchFrom("keyword")
                viewModel.searchTracking.keyword = keepKeySearch
                viewModel.searchTracking.searchFrom = SearchFrom.KEYWORD
                searchRingtoneFree(binding.inputSearch.text.toString())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            setMarginSearchView(binding.inputSearch, 4)
            showOrHideBtnBack(true)
            showInputText(binding.inputSearch)
            isCallSuggestion = true
            binding.titleKeyword.visibility = View.GONE
            // Setting the text to empty while isCallSuggestion is true runs the text watcher,
            // which shows the suggestion list.
            if (binding.inputSearch.text.isEmpty()) {
                setTextInputSearch("")
            }
            binding.inputSearch.requestFocus()
            binding.inputSearch.setSelection(binding.inputSearch.text.length)
            binding.inputSearch.isCursorVisible = true
            return false
        }
        return true
    }

    /**
     * Binding variables are set before setup, so listeners and observers see the view model and
     * the keyword adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.adapterKeyword = KeywordsAdapter()

        setup()
        setUpObserver()
    }

    /**
     * Registered here and unregistered in onDestroy, so subscribers follow the fragment's lifetime
     * rather than the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Keeps the bottom bar visible each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showOrHideBottomBar(true)
    }

    /**
     * The key is used with "#" removed and does nothing if that leaves it empty. Example:
     * "#topnew" searches "#newringtone" and displays "#" plus the new-ringtone string; "#rock"
     * searches "#rock" but displays "rock". Setting isLoggedIn makes the first load-more that
     * finds no offline page clear it instead of fetching.
     */
    fun processOpenNotify(keySearch: String = "") {
        var searchKey = keySearch
        var options = keySearch.replace("#", "")
        if (options.isEmpty()) return

        viewModel.lastPage = 0
        viewModel.isLoading.set(true)

        when (options) {
            "newringtone", "topnew" -> {
                searchKey = String.format("#%s", "newringtone")
                options = String.format("#%s", getString(R.string.new_ringtone))
            }
            "topdown" -> {
                searchKey = String.format("#%s", options)
                options = String.format("#%s", getString(R.string.top_downloads))
            }
            "notificationsounds" -> {
                searchKey = String.format("#%s", options)
                options = searchKey
            }
            "alarmringtone" -> {
                searchKey = String.format("#%s", options)
                options = searchKey
            }
        }
        AppSession.getInstance().isLoggedIn = true
        setTextInputSearch(options)
        doSearchListener(searchKey)
        hideInputText(binding.inputSearch)
    }

    /**
     * Stops playback and, only while results are shown, records any unexpected result without the
     * dialog before returning to the keyword list.
     */
    fun onResetUI() {
        (requireActivity() as? MainActivity)?.stopPlayer()
        if (isShowResultSearch()) {
            checkUserUnExpectWhenBack(false)
            hideListRingtone()
        }
    }

    /**
     * Acts only when the event count equals the attached adapter's hash code, with 0 used when no
     * adapter is attached. The muted flag drives both the adapter and keepScreenOn.
     */
    @Subscribe
    fun onPlayingRingtoneEvent(event: VolumeState) {
        if ((binding.listSearchRingtone.adapter?.hashCode() ?: 0) != event.count) return

        (binding.listSearchRingtone.adapter as? RingtoneAdapter)?.setScreenOn(event.muted)
        binding.layoutContainer.keepScreenOn = event.muted
    }

    /**
     * Handles only events whose count is 1023. shuffle opens the request screen and resets the
     * search; otherwise it follows the first-run and interstitial steps of clickBackSearch.
     */
    @Subscribe
    fun onRequestRingtoneInSearch(event: PlaybackOptions) {
        if (event.count == 1023) {
            if (event.shuffle) {
                MainActivity.setRequestFromSearch(true)
                (activity as MainActivity).openRequestNewRingtone(true)
                hideViewWhenClickBack()
            } else {
                if (!AppSession.getInstance().isFirstRun) {
                    AppSession.getInstance().isFirstRun = true
                    hideViewWhenClickBack()
                } else {
                    if (!AdManager.showInterstitialWithType(activity as MainActivity, false, false, UIType.SEARCH)) {
                        hideViewWhenClickBack()
                    }
                }
            }
        }
    }

    /**
     * A false selection returns to the keyword list and hides the back button.
     */
    @Subscribe
    fun onInterAdsCloseEvent(selected: SelectedHolder) {
        if (!selected.selected) {
            hideListRingtone()
            showOrHideBtnBack(false)
        }
    }

    /**
     * Keyword taps search "#newringtone" or "#topdown" while displaying the localized title; other
     * keywords search and display as they are. An empty or null name returns before anything
     * changes.
     */
    @Subscribe
    fun onKeywordClickEvent(event: KeywordHolder) {
        var keySearch = event.keyword.name
        if (TextUtils.isEmpty(keySearch)) return
        viewModel.lastPage = 0
        viewModel.isLoading.set(true)
        if (keySearch == "newringtone") {
            setTextInputSearch(String.format("#%s", getString(R.string.new_ringtone)))
            keySearch = String.format("#%s", keySearch)
        } else if (keySearch == "topdown") {
            setTextInputSearch(String.format("#%s", getString(R.string.top_downloads)))
            keySearch = String.format("#%s", keySearch)
        } else {
            setTextInputSearch(keySearch!!)
        }
        MetricsLoggerHelper.getInstance()!!.getSearchRecorder().setKeyword(keySearch).setSearchFrom("search_trend")
        viewModel.searchTracking.keyword = keySearch
        viewModel.searchTracking.searchFrom = SearchFrom.SEARCH_TREND
        doSearchListener(keySearch)
    }

    /**
     * Reopens the paging gate so the next scroll near the end can fetch again.
     */
    @Subscribe
    fun onLoadMoreEvent(event: LoadMoreEvent) {
        viewModel.isLoadMore.set(true)
    }

    /**
     * Refreshes the matching row for events from other screens; events whose fragment is a
     * SearchFragment are ignored.
     */
    @Subscribe
    fun onRefreshItemEvent(event: RingtoneTarget) {
        if (event.fragment !is SearchFragment) {
            searchAdapter?.notifyPos(event.ringtone)
        }
    }

    /**
     * Tracking state is reset and the EventBus registration from onCreate is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetTrackingSearch()
        EventBus.getDefault().unregister(this)
    }
}
