/*
 * Supplies the SplashViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.splash;

import dagger.internal.Preconditions;

public final class SplashViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelClass.getViewModelClassName());
  }
}
