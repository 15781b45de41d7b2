/*
 * Returns the fully qualified RequestNewRingViewModel class name as a constant string.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring;

public final class RequestNewRingViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.requestnewring.RequestNewRingViewModel";
  }
}
