/*
 * Returns the fully qualified HomeViewModel class name as a string.
 */
package com.tormevel.best.ringtones2017.ui.home;

public final class HomeViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.home.HomeViewModel";
  }
}
