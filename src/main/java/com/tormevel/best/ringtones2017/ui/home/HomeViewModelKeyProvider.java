/*
 * Supplies the HomeViewModel class name as a key, checked non-null through Dagger's Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.home;

import dagger.internal.Preconditions;

public final class HomeViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(HomeViewModelClass.getViewModelClassName());
  }
}
