/*
 * Returns the fully qualified SplashViewModel class name as a string.
 */
package com.tormevel.best.ringtones2017.ui.splash;

public final class SplashViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.splash.SplashViewModel";
  }
}
