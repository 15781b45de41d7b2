/*
 * Declares the single method that injects dependencies into a DialogPermissionConfirm.
 */
package com.tormevel.best.ringtones2017.ui.dialog;

public interface DialogPermissionConfirmInjector {
  void inject(DialogPermissionConfirm dialog);
}
