/*
 * Returns the fully qualified SearchViewModel class name as a string.
 */
package com.tormevel.best.ringtones2017.ui.search;

public final class SearchViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.search.SearchViewModel";
  }
}
