package com.tormevel.best.ringtones2017.ui.dialog.exit;

import resolver.ViewModelClassNameResolver;

import provider.ViewModelKeyProvider;

public final class DialogExitAppViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is whatever the resolver derives from the class name string.
   */
  public static String getViewModelKey() {
    return ViewModelClassNameResolver.resolve(DialogExitAppViewModelClass.getViewModelClassName());
  }
}
