package com.tormevel.best.ringtones2017.ui.splash;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class SplashViewModelKeyProvider implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    // The key is whatever the resolver derives from the class name string.
    return ViewModelClassNameResolver.resolve(SplashViewModelClass.getViewModelClassName());
  }
}
