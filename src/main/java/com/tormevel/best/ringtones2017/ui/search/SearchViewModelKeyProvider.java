/*
 * Supplies the SearchViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.search;

import dagger.internal.Preconditions;

public final class SearchViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SearchViewModelClass.getViewModelClassName());
  }
}
