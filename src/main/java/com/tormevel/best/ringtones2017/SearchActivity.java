/*
 * Lets the user search ringtones, and for an empty query shows a tag cloud made of three fixed
 * chart tags plus shuffled keywords. Queries come from the text box, suggestion picks, tag taps,
 * the search button and key events, and all of them pass through performSearch, which starts
 * either KeywordLoadTask or RingtoneSearchTask on the thread pool. searchCount is the shared page
 * counter: callers reset it to 0 for a new query, each RingtoneSearchTask increments it to get its
 * page, and showResults replaces the list on page 1 and appends on later pages. Both tasks hold
 * the activity only weakly and are cancelled in onDestroy, where the update receiver is also
 * unregistered.
 */
package com.tormevel.best.ringtones2017;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.best.ringtones2017.adapter.RingtoneListAdapter;
import com.tormevel.best.ringtones2017.adapter.SuggestionAdapter;
import com.tormevel.best.ringtones2017.util.AppUtils;
import com.tormevel.best.ringtones2017.util.KeywordProvider;
import com.tormevel.best.ringtones2017.util.NetworkUtils;
import com.tormevel.best.ringtones2017.util.media.PlayerManager;
import com.tormevel.best.ringtones2017.model.Collection;
import com.tormevel.best.ringtones2017.model.Ringtone;
import com.tormevel.best.ringtones2017.event.EventData;
import com.tormevel.best.ringtones2017.event.EventListener;
import com.tormevel.best.ringtones2017.data.CollectionRepository;
import com.tormevel.best.ringtones2017.analytics.Analytics;
import com.tormevel.best.ringtones2017.tablayout.FlowLayout;
import com.tormevel.best.ringtones2017.tablayout.TagAdapter;
import com.tormevel.best.ringtones2017.tablayout.TagFlowLayout;
import com.tormevel.best.ringtones2017.ui.UITextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page counter for the current query. 0 means no page is loaded yet, so the next search task
     * fetches page 1.
     */
    private int searchCount = 0;
    /**
     * Largest number of loaded keywords shown as tags. It defaults to 11 and is overwritten from
     * the "fixed_keyword_number" preference in onCreateContent.
     */
    private int keywordLimit = 11;
    /**
     * Suggestion picked from the dropdown whose name starts with "#". The search task looks up its
     * collection by its id and then clears it.
     */
    private Ringtone selectedRingtone;

    private LayoutInflater inflater;
    private TagFlowLayout tagLayout;
    private KeywordLoadTask keywordTask;
    private RingtoneSearchTask searchTask;

    private ImageView searchButton;
    private UITextView searchInput;
    private RecyclerView resultList;
    private RingtoneListAdapter adapter;

    /**
     * An empty key, as judged by AppUtils.isEmptyKeyword, resets paging, reloads the tag cloud and
     * hides the result list. Any other key goes to startSearch.
     */
    private void performSearch(final String searchKey) {
        if (AppUtils.isEmptyKeyword(searchKey)) {
            searchCount = 0;

            keywordTask = new KeywordLoadTask(SearchActivity.this);
            keywordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            resultList.setAdapter(null);
            resultList.setVisibility(View.GONE);

            findViewById(R.id.containerKeyWord).setVisibility(View.VISIBLE);
        } else {
            startSearch(searchKey);
        }
    }

    /**
     * Strips every "#", then returns the first collection whose id, name or hashtag equals the
     * rest, ignoring case. For example "#topdown" is compared as "topdown". Returns null when
     * nothing matches or when an exception is logged.
     */
    private Collection findCollection(String searchInput) {
        try {
            String collectionId = searchInput.replace("#", "");

            List<Collection> collections;
            // Uses the repository's current list, and an empty list starts loadCollections.
            collections = CollectionRepository.getCollections(false);
            if (collections.size() == 0) {
                CollectionRepository.loadCollections();
            }

            for (Collection collection : collections) {
                if (collection.getId().equalsIgnoreCase(collectionId) ||
                        collection.getName().equalsIgnoreCase(collectionId) ||
                        collection.getHashtag().equalsIgnoreCase(collectionId)) {
                    return collection;
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return null;
    }

    /**
     * Drops the view's focus, then hides the soft keyboard for the window that holds it.
     */
    private void hideKeyboard(View view) {
        // Hide soft keyboard
        view.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.onBackPressed();
            }
        });

        searchButton = findViewById(R.id.button_search_top);
        searchButton.setOnClickListener(this);

        searchInput = findViewById(R.id.input_search);
        searchInput.setEventListener(keyEventListener);
        // Suggestions are requested from the first typed character.
        searchInput.setThreshold(1);
        searchInput.setAdapter(new SuggestionAdapter(SearchActivity.this));
        searchInput.setLoadingIndicator((ProgressBar) findViewById(R.id.pb_loading_indicator));

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a suggestion fills the box, moves the cursor to the end and runs a fresh
                // search from page 1. Names starting with "#" are kept in selectedRingtone, so the
                // search task can find their collection by id instead of by text.
                Ringtone ringtone = (Ringtone) adapterView.getItemAtPosition(i);
                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) adapterView.getAdapter();
                suggestionAdapter.setQuery(ringtone.getName());
                searchInput.setText(ringtone.getName());
                searchInput.setSelection(ringtone.getName().length());

                if (ringtone.getName().startsWith("#")) {
                    selectedRingtone = ringtone;
                } else {
                    selectedRingtone = null;
                }
                searchCount = 0;
                SearchActivity.this.performSearch(ringtone.getName());
            }
        });

        progressBar = findViewById(R.id.progress_bar_loading);
        resultList = findViewById(R.id.list_search_ringtone);

        inflater = LayoutInflater.from(this);
        tagLayout = findViewById(R.id.id_flowlayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());

        // Keeps 11 when the preference is absent.
        keywordLimit = AppPrefs.getInstance().getInt("fixed_keyword_number", keywordLimit);

        // A "keySearch" extra opens the screen already searching that query; without it,
        // performSearch gets an empty key and shows the tag cloud.
        String keySearch = getIntent().getStringExtra("keySearch");
        if (keySearch == null || keySearch.isEmpty())
            keySearch = "";
        else {
            ((SuggestionAdapter) searchInput.getAdapter()).setQuery(keySearch);
            searchInput.setText(keySearch);
        }

        performSearch(keySearch.trim());

        // Registered here and unregistered in onDestroy, which also nulls the field.
        registerReceiver(updateReceiver, new IntentFilter("UpdateListView"));

        Analytics.getInstance().logScreen(this, "SearchScreen");
    }

    @Override
    public String getBannerAdUnitId() {
        return getString(R.string.admod_ad_search_banner_unit_id);
    }

    public void clickRequestNew(View view) {
        this.openRequestRingtone();
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the adapter makes ringtoneUpdateListener return early for events that arrive
        // after the screen has finished.
        adapter = null;
    }

    @Override
    public void onBackPressed() {
        U().w(false);
        // Back first clears a non-empty query and returns to the tag cloud; the screen is left
        // only when the box is already empty.
        if (!searchInput.getText().toString().isEmpty()) {
            searchInput.setText("");
            performSearch("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == searchButton) {
                // The button always starts a fresh query from page 1 and drops the current
                // adapter, so showResults builds a new one with the fall-down animation.
                searchCount = 0;
                resultList.setAdapter(null);
                performSearch(searchInput.getText().toString());
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        if (keywordTask != null)
            keywordTask.cancel(true);

        if (searchTask != null)
            searchTask.cancel(true);

        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            // Nulled so that a repeated onDestroy does not unregister the receiver twice.
            updateReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        PlayerManager.getInstance().pause();
    }

    /**
     * Positions 0 to 2 always show "#" followed by a localized chart title and ignore key. Other
     * positions show key, or keep the layout's default text when key is empty.
     */
    private View createTagView(int index, String key) {
        int title;
        RelativeLayout tagView = (RelativeLayout) inflater.inflate(R.layout.sigle_search_row, tagLayout, false);
        TextView txtKeyword = tagView.findViewById(R.id.search_name_keyword);
        if (index == 0) {
            title = R.string.top_new;
            txtKeyword.setText("#".concat(this.getString(title)));
        } else if (index == 1) {
            title = R.string.top_downloads;
            txtKeyword.setText("#".concat(this.getString(title)));
        } else if (index == 2) {
            title = R.string.top_down_in_world;
            txtKeyword.setText("#".concat(this.getString(title)));
        } else {
            if (!TextUtils.isEmpty(key)) {
                txtKeyword.setText(key);
            }
        }
        return tagView;
    }

    private void startSearch(final String searchKey) {
        // The search only starts when checkConnection passes; otherwise the screen stays as it is.
        if (NetworkUtils.checkConnection(this, true)) {
            showLoading();
            hideKeyboard(searchInput);

            searchTask = new RingtoneSearchTask(SearchActivity.this);
            // The key is the task's only parameter and is read back as params[0].
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchKey);
            // Shows the result list and hides the tag cloud before any results arrive.
            resultList.setVisibility(View.VISIBLE);
            findViewById(R.id.containerKeyWord).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the repository keywords into a new list, so a later shuffle never reorders the
     * repository's own list. It returns an empty list when the keywords are null or empty, or when
     * loading throws.
     */
    private synchronized List<String> loadKeywords() {
        List<String> result = new ArrayList<>();
        try {
            List<String> keywords;
            keywords = CollectionRepository.getKeywords();
            if (keywords != null && !keywords.isEmpty()) {
                result.addAll(keywords);
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
        return result;
    }

    /**
     * Null or empty results only show a toast and leave the current list alone. Otherwise, with no
     * adapter a new one is made and animated. With an existing adapter, page 1 (searchCount at
     * most 1) replaces the data and replays the animation, and later pages append. For example, a
     * follow-up from searchTextListener runs with searchCount 2 and calls addData.
     */
    private void showResults(List<Ringtone> ringtones) {
        if (ringtones == null || ringtones.isEmpty()) {
            Toast.makeText(SearchActivity.this, R.string.no_record, Toast.LENGTH_SHORT).show();
        } else {
            searchInput.clearFocus();

            adapter = (RingtoneListAdapter) resultList.getAdapter();
            if (adapter == null) {
                LayoutAnimationController controller = AnimationUtils
                        .loadLayoutAnimation(getApplicationContext(), R.anim.layout_animation_fall_down);
                resultList.setLayoutAnimation(controller);

                adapter = new RingtoneListAdapter(SearchActivity.this, ringtones, resultList);
                adapter.setSearchRequestListener(searchTextListener);
                adapter.setEventListener(ringtoneUpdateListener);

                resultList.setAdapter(adapter);
            } else {
                if (searchCount > 1) {
                    adapter.addData(ringtones);
                } else {
                    adapter.setData(ringtones);

                    resultList.scheduleLayoutAnimation();
                }
            }
        }

        // Runs on every path, so the spinner from showLoading is hidden even when nothing was
        // found.
        hideLoading();
    }

    /**
     * Does not reset searchCount, so the search task fetches the following page and showResults
     * appends it to the list.
     */
    private RingtoneListAdapter.SearchRequestListener searchTextListener = new RingtoneListAdapter.SearchRequestListener() {
        @Override
        public void onSearchRequest() {
            SearchActivity.this.performSearch(searchInput.getText().toString());
        }
    };

    /**
     * Starts a fresh search on Enter (key code 66), or on Backspace (67) when at most one
     * character is left. Because && binds tighter than ||, Backspace on longer text is ignored.
     * Backspace searches an empty query, which brings back the tag cloud. The message carries the
     * box's text.
     */
    private EventListener<KeyEvent> keyEventListener = new EventListener<KeyEvent>() {
        @Override
        public void onEvent(EventData<KeyEvent> eventData) {
            KeyEvent eventKey = eventData.getData();
            int keyAction = eventKey.getAction();

            String searchInput = eventData.getMessage();
            Integer key_code = eventKey.getKeyCode();

            if (keyAction == EditorInfo.IME_ACTION_DONE ||
                    keyAction == EditorInfo.IME_ACTION_SEARCH ||
                    keyAction == EditorInfo.IME_ACTION_GO || key_code == 66 ||
                    key_code == 67 && searchInput.length() <= 1) {
                if (key_code == 67) {   // Backspace key pressed
                    searchInput = "";
                }

                searchCount = 0;
                SearchActivity.this.performSearch(searchInput);
                SearchActivity.this.searchInput.dismissDropDown();
            }
        }
    };

    /**
     * Copies the favorite, online and file state reported for the selected row onto the adapter's
     * item, then redraws that row if it is still within range. It ignores events when there is no
     * adapter or selection, and ignores any message other than the two update names.
     */
    private EventListener<Ringtone> ringtoneUpdateListener = new EventListener<Ringtone>() {
        @Override
        public void onEvent(EventData<Ringtone> event) {
            if (adapter == null || resultList == null || adapter.selectedPosition < 0) return;

            if (!event.getMessage().equals("UpdateDownload") && !event.getMessage().equals("UpdateFavorite")) return;

            Ringtone ringtone = event.getData();
            Ringtone sourceItem = adapter.getRingtone(adapter.selectedPosition);
            if (sourceItem != null) {
                sourceItem.favorite(ringtone.favorite()).online(ringtone.isOnline()).setFile(ringtone.getFile());
            }

            if (resultList.getAdapter().getItemCount() > adapter.selectedPosition) {
                resultList.getAdapter().notifyItemChanged(adapter.selectedPosition);
            }
        }
    };

    /**
     * An "UpdateListView" broadcast with a non-empty "onlyReload" extra redraws all rows from
     * their current data without searching again.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("onlyReload")) && resultList.getAdapter() != null) {
                resultList.getAdapter().notifyDataSetChanged();
            }
        }
    };

    /**
     * Loads keywords off the UI thread and builds the tag cloud from them. The weak reference lets
     * the activity be collected while the task runs, and each step stops once it is gone.
     */
    private static class KeywordLoadTask extends AsyncTask<Void, Void, List<String>> {
        private WeakReference<SearchActivity> activityRef;

        private KeywordLoadTask(SearchActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            SearchActivity context = activityRef.get();
            if (context == null) return;

            context.showLoading();
            List<String> tagList = new ArrayList<>();
            // Show the default keywords until the loaded ones arrive
            if (CollectionRepository.isEmpty(new ArrayList<>())) {
                tagList.addAll(KeywordProvider.getDefaultKeywords(context.getApplicationContext()));
                this.onPostExecute(tagList);
            }
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            final SearchActivity context = activityRef.get();
            if (context == null) {
                return Collections.emptyList();
            }
            // Runs on a pool thread; loadKeywords is synchronized on the activity.
            return context.loadKeywords();
        }

        @Override
        protected void onPostExecute(final List<String> keywordsResult) {
            final SearchActivity context = activityRef.get();
            if (context == null) return;

            context.hideLoading();

            final List<String> list = new ArrayList<>();
            // Tags 0 to 2 are always the three fixed chart tags, which matches createTagView and
            // the index < 3 branch of the click handler.
            list.addAll(Arrays.asList(AppUtils.TAG_NEW, AppUtils.TAG_TOP_DOWNLOADS, AppUtils.TAG_WORLDWIDE));

            // The first three loaded entries are skipped, and the rest are shuffled and cut to
            // keywordLimit. For example, 20 loaded with a limit of 11 gives 17 candidates, keeps
            // 11 and shows 14 tags in all. Three or fewer entries give only the fixed tags.
            if (keywordsResult.size() > 3) {
                List<String> keywords = keywordsResult.subList(3, keywordsResult.size());
                // Shuffles in place through the sublist view, whose backing list is the copy from
                // loadKeywords or the fresh default list.
                Collections.shuffle(keywords);

                list.addAll(keywords.subList(0,
                        Math.min(context.keywordLimit, keywords.size())));  // Limit keywords in tag view
            }
            context.tagLayout.setAdapter(new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int pos, String key) {
                    return context.createTagView(pos, key);
                }
            });
            context.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int index, FlowLayout parent) {
                    context.searchCount = 0;
                    // For the fixed tags the box shows "#" plus the matching collection's name, or
                    // the raw id when no collection matches. The search itself still uses the tag
                    // constant from list.
                    if (index < 3) {
                        String[] collectionIds = {
                                "#newringtone",
                                "#topdown",
                                "#downworldwide",
                        };

                        Collection collection = context.findCollection(collectionIds[index]);
                        if (collection == null) {
                            context.searchInput.setText(collectionIds[index]);
                        } else {
                            context.searchInput.setText("#".concat(collection.getName()));
                        }
                    } else {
                        context.searchInput.setText(list.get(index));
                    }

                    // searchCount was reset above, so this search loads page 1.
                    context.performSearch(list.get(index));
                    context.hideKeyboard(context.searchInput);
                    return true;
                }
            });
        }
    }

    /**
     * Runs one page of a search. The page is taken in onPreExecute, the query is resolved to a
     * list in doInBackground, and onPostExecute hands that list to showResults.
     */
    private static class RingtoneSearchTask extends AsyncTask<String, Void, List<Ringtone>> {
        private WeakReference<SearchActivity> activityRef;
        private int page;

        private RingtoneSearchTask(SearchActivity context) {
            activityRef = new WeakReference<>(context);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Taken on the UI thread, where callers reset searchCount to 0. A new query therefore
            // gets page 1, and a follow-up without a reset gets the next page.
            page = ++activityRef.get().searchCount;
            activityRef.get().showLoading();
        }

        @Override
        protected List<Ringtone> doInBackground(String... params) {
            SearchActivity context = activityRef.get();
            if (context == null) return Collections.emptyList();

            String searchInput = params[0];
            try {
                // Resolution order: first a fixed chart tag. Then, for "#" queries longer than two
                // characters, a matching collection found by the selected suggestion's id or by
                // the text, trying its hashtag as a chart tag and then its ringtone list. Last, a
                // keyword search on the normalized text; an invalid keyword returns an empty list.
                List<Ringtone> searchResult = loadSpecialList(context, searchInput);

                if (searchResult == null && searchInput.startsWith("#") && searchInput.length() > 2) {
                    Collection collection;
                    if (context.selectedRingtone != null) {
                        collection = context.findCollection(context.selectedRingtone.getId());
                    } else {
                        collection = context.findCollection(searchInput);
                    }
                    if (collection != null) {
                        searchResult = loadSpecialList(context, collection.getHashtag());
                        if (searchResult == null) {

                            if (page != 1) {
                                // A collection's list is fetched only for page 1. Later pages
                                // return null, which showResults reports as no records.
                                return null;
                            }
                            searchResult = CollectionRepository.getCollectionRingtones("", collection.getId());
                        }
                    }

                    // Cleared whenever the "#" branch is taken, so a later search does not reuse
                    // the old suggestion.
                    context.selectedRingtone = null;
                }

                if (searchResult == null) {
                    String searchKey = AppUtils.normalizeKeyword(searchInput);
                    if (AppUtils.isValidKeyword(searchKey)) {
                        searchResult = CollectionRepository.search(searchKey, page);
                    } else {
                        return new ArrayList<>();
                    }
                }
                // Logged only when a result list was resolved, not on the early returns above.
                Analytics.getInstance().logEvent("SearchKeyword", 1);

                return markFavorites(context.getApplicationContext(), searchResult);
            } catch (Exception ex) {
                // An exception falls through to the null return, which is shown as no records.
                AppUtils.logException(ex);
            }
            return null;
        }

        /**
         * Top downloads and new ringtones are served only as page 1, while worldwide downloads are
         * paged. Returns null for any other input, or for later pages of the first two, so the
         * caller goes on resolving.
         */
        private List<Ringtone> loadSpecialList(SearchActivity context, String searchInput) {
            if (searchInput.equals(AppUtils.TAG_TOP_DOWNLOADS)) {
                if (page == 1) {
                    return CollectionRepository.getTopDownloads();
                }
            } else if (searchInput.equals(AppUtils.TAG_NEW)) {
                if (page == 1) {
                    return CollectionRepository.getNewRingtones();
                }
            } else if (searchInput.equals(AppUtils.TAG_WORLDWIDE)) {
                return CollectionRepository.getWorldwideDownloads(page);
            }
            return null;
        }

        /**
         * Keeps the order of the results. For each one it reuses the cached instance when indexOf
         * finds it, so matching follows Ringtone.equals, and sets the favorite flag by whether the
         * favorites list contains it.
         */
        private List<Ringtone> markFavorites(Context context, List<Ringtone> ringtones) {
            List<Ringtone> result = new ArrayList<>();
            List<Ringtone> favorites = AppUtils.getFavorites(context);
            List<Ringtone> allSources = AppUtils.getCachedRingtones();
            for (Ringtone ringtone : ringtones) {
                int foundPos = allSources.indexOf(ringtone);
                if (foundPos >= 0) {
                    result.add(allSources.get(foundPos).favorite(favorites.contains(ringtone)));
                } else {
                    result.add(ringtone.favorite(favorites.contains(ringtone)));
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Ringtone> ringtones) {
            SearchActivity context = activityRef.get();
            // Skips the update when the activity has already been collected.
            if (context == null) return;

            context.showResults(ringtones);
        }
    }
}
