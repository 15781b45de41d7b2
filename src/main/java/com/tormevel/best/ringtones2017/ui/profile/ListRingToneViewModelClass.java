/*
 * Returns the fully qualified ListRingToneViewModel class name as a constant string.
 */
package com.tormevel.best.ringtones2017.ui.profile;

public final class ListRingToneViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.profile.ListRingToneViewModel";
  }
}
