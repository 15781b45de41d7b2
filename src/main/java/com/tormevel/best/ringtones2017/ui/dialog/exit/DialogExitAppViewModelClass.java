/*
 * Returns the fully qualified DialogExitAppViewModel class name as a constant string.
 */
package com.tormevel.best.ringtones2017.ui.dialog.exit;

public final class DialogExitAppViewModelClass {
  public static String getViewModelClassName() {
    return "com.tormevel.best.ringtones2017.ui.dialog.exit.DialogExitAppViewModel";
  }
}
