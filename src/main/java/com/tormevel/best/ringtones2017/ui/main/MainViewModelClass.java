/*
 * Returns the fully qualified MainViewModel class name as a string.
 */
package com.tormevel.best.ringtones2017.ui.main;

public final class MainViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.main.MainViewModel";
  }
}
