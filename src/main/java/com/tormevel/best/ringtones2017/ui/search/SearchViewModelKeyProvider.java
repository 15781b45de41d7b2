package com.tormevel.best.ringtones2017.ui.search;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class SearchViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is whatever the resolver derives from the class name string.
   */
  public static String getViewModelKey() {
    return ViewModelClassNameResolver.resolve(SearchViewModelClass.getViewModelClassName());
  }
}
