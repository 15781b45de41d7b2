package com.tormevel.best.ringtones2017.ui.main;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class MainViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is whatever the resolver derives from the class name string.
   */
  public static String getViewModelKey() {
    return ViewModelClassNameResolver.resolve(MainViewModelClass.getViewModelClassName());
  }
}
