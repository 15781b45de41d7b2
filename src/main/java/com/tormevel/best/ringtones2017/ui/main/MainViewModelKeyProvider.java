/*
 * Supplies the MainViewModel class name as a key, checked non-null through Dagger's Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.main;

import dagger.internal.Preconditions;

public final class MainViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelClass.getViewModelClassName());
  }
}
