/*
 * Shows the loading-more row and tries the adapter's offline next page first. It asks the view
 * model for an online page only if that attempt returns false.
 */
package com.tormevel.best.ringtones2017.ui.home

import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter

fun loadMoreCoroutine(adapter: RingtoneAdapter, fragment: HomeFragment) {
    adapter.addLoadingMore()
    val checkLoadNextOffline = adapter.loadNextOffline(true)
    if (!checkLoadNextOffline) {
        // Online loading also needs isMaxPageSizeOnline to be true.
        if (fragment.isMaxPageSizeOnline())
            fragment.viewModel.loadMoreHomePage()
    }
}
