package com.tormevel.best.ringtones2017.ui.profile;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class ListRingToneViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is whatever the resolver derives from the class name string.
   */
  public static String getViewModelKey() {
    return ViewModelClassNameResolver.resolve(ListRingToneViewModelClass.getViewModelClassName());
  }
}
