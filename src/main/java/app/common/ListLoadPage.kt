/*
 * Holds a copy of a list and hands it out in pages of 20 items. Two independent cursors drive
 * this: loadNextPage works from currentPage alone, while loadNextPageLimited keeps a currentOffset
 * that advances past the items it has returned. maxPage is the number of pages, recomputed
 * whenever items are added through addAll. Once the pages run out, both methods return empty
 * lists, and any exception inside them also yields an empty list.
 */
package app.common

import app.util.TaggedLogger as AppLogger
import java.util.ArrayList

class ListLoadPage<E>(list: List<E>) : ArrayList<E>() {
    private var currentPage = 0
    private var currentOffset = 0
    private var pageSize = 20
    private var maxPage = -1
    private val tag: String = "ListLoadPage"

    init {
        addAll(list)
        // maxPage is the size divided by 20, rounded up. For example, 45 items give 2 + 1 = 3
        // pages.
        maxPage = size / pageSize
        if (size % pageSize > 0) {
            maxPage++
        }
        AppLogger.logDebug(tag, "maxPage: $maxPage")
    }

    override fun addAll(elements: Collection<E>): Boolean {
        super.addAll(elements)
        maxPage = size / pageSize
        if (size % pageSize > 0) {
            maxPage++
        }
        AppLogger.logDebug(tag, "addAll maxPage: $maxPage")
        return true
    }

    fun getMaxPage(): Int {
        if (maxPage == -1) {
            maxPage = size / pageSize
            if (size % pageSize > 0) {
                maxPage++
            }
        }
        return maxPage
    }

    /** The search screen's name for the next page. */
    fun pageItems(): List<E> = loadNextPage()

    /**
     * Trace for 45 items: page 0 gives begin 0 and end 20, decremented to 19, so items 0–19. Page
     * 1 gives items 20–39. Page 2 has end 60 capped to 44, so items 40–44. Page 3 has begin 60
     * beyond end 44, so the list is empty.
     */
    fun loadNextPage(): List<E> {
        if (!isPagingEnabled()) {
            return ArrayList(this)
        }
        try {
            if (currentPage > getMaxPage()) {
                return ArrayList()
            }
            var begin = currentPage * pageSize
            var end = ((currentPage + 1) * pageSize)
            if (end > size) {
                end = size - 1
            }
            AppLogger.logDebug(tag, "load Next from: $begin to: $end")
            currentPage++
            if (end - begin >= pageSize) {
                end--
            }
            val result = ArrayList<E>()
            while (begin <= end) {
                result.add(this[begin])
                begin++
            }
            return result
        } catch (ex: Exception) {
        }
        return ArrayList()
    }

    fun loadNextPageLimited(): List<E> {
        if (!isPagingEnabled()) {
            return ArrayList(this)
        }
        try {
            if (currentPage > getMaxPage()) {
                return ArrayList()
            }
            // The offset is taken from currentPage only while it is 0 or less. After it advances,
            // setCurrentPage no longer moves this cursor.
            if (currentOffset <= 0) {
                currentOffset = currentPage * pageSize
            }

            var begin = currentOffset
            var end = currentOffset + pageSize
            if (end > size) {
                end = size
            }
            AppLogger.logDebug(
                tag,
                "load Next from: $begin to: $end  >> currentPage $currentPage"
            )
            currentPage++
            if (end >= pageSize) {
                end--
            }

            // For lists under 20 items, end would otherwise equal size. Reading that index throws,
            // and the catch would return an empty list.
            if (size < pageSize) {
                end = size - 1
            }
            AppLogger.logDebug(tag, "load Next limit $end")
            val result = ArrayList<E>()
            while (begin <= end) {
                result.add(this[begin])
                begin++
            }
            // The next call starts right after the last returned index. For 45 items, the offset
            // goes 20, 40, 45.
            currentOffset = end + 1
            return result
        } catch (ex: Exception) {
        }
        return ArrayList()
    }

    override val size: Int
        get() = super.size

    fun hasMorePages(): Boolean {
        return currentPage < maxPage
    }

    fun isPagingEnabled(): Boolean {
        return pageSize > 0
    }

    public override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }


    fun setCurrentPage(page: Int) {
        currentPage = page
    }
}
