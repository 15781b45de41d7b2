package com.tormevel.best.ringtones2017.ui.home;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class HomeViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is whatever the resolver derives from the home class name string.
   */
  public static String getViewModelKey() {
    return ViewModelClassNameResolver.resolve(HomeViewModelClass.getViewModelClassName());
  }
}
