/*
 * Holds one search, with its keyword, where it was started, its kind, the result count and the
 * time taken, in a mutable bean filled through setters.
 */
package com.tp.tracking.model;

import com.tp.tracking.event.SearchFrom;
import com.tp.tracking.event.SearchType;

/** What a search records for the search event (EventTracker.trackSearch). */
public class TrackingSearch {
    private String keyword;
    private SearchFrom searchFrom;
    private SearchType searchType;
    /**
     * size and searchTime are primitives that read 0 until set, so a search with zero results and
     * a count never set look the same.
     */
    private int size;
    private int searchTime;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchFrom getSearchFrom() {
        return searchFrom;
    }

    public void setSearchFrom(SearchFrom searchFrom) {
        this.searchFrom = searchFrom;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(int searchTime) {
        this.searchTime = searchTime;
    }
}
