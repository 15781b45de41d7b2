/*
 * Returns the fully qualified LeftMenuViewModel class name as a string.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu;

public final class LeftMenuViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.leftmenu.LeftMenuViewModel";
  }
}
