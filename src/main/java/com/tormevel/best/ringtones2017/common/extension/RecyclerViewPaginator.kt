/*
 * Requests further pages of a list as the user scrolls near its end. The constructor registers the
 * object as a scroll listener. On each scroll it compares the item count and last visible
 * position, and calls loadMore with the next page number unless the caller reports the last page
 * or a load in progress. lastCount makes one item count trigger at most one request.
 */
package com.tormevel.best.ringtones2017.common.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewPaginator constructor(
    recyclerView: RecyclerView,
    private val isLoading: () -> Boolean,
    private val loadMore: (Int) -> Unit,
    private val onLast: () -> Boolean = { true },
    private val itemCount: () -> Int
) : RecyclerView.OnScrollListener() {

    var lastCount = 0

    var threshold = 8

    var endWithAuto = false

    var currentPage = 1

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            val visibleItemCount = layoutManager.childCount
            val pastVisibleItemCount: Int = if (layoutManager is LinearLayoutManager) {
                layoutManager.findLastVisibleItemPosition()
            } else if (layoutManager is GridLayoutManager) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                // Layout managers that are not a LinearLayoutManager never trigger paging.
                return
            }
            val totalItemCount = itemCount.invoke()
            if (totalItemCount <= 0) {
                lastCount = 0
            } else if (totalItemCount != lastCount) {
                // With the default onLast, which returns true, no page is ever requested.
                if (onLast.invoke()) {
                    // do nothing if reach the end

                } else if (isLoading.invoke()) {
                    // do not load more if already loading

                } else if (totalItemCount - visibleItemCount <= pastVisibleItemCount + threshold) {

                    // Example with threshold 8: 40 items, 10 attached children and last visible
                    // position 22 give 40 - 10 = 30 <= 22 + 8 = 30, so page 2 is requested, and
                    // later scrolls are ignored until the count changes from 40.
                    lastCount = totalItemCount

                    loadMore.invoke(++currentPage)
                }
            }
        }
    }

    fun resetCurrentPage() {
        // Starting at 0 means the next request after a reset asks for page 1.
        currentPage = 0
        lastCount = 0
    }
}
