/*
 * Declares the single method that injects dependencies into a DialogExitApp.
 */
package com.tormevel.best.ringtones2017.ui.dialog.exit;

public interface DialogExitAppInjector {
  void inject(DialogExitApp dialog);
}
