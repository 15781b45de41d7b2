/*
 * Supplies the DialogExitAppViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.dialog.exit;

import dagger.internal.Preconditions;

public final class DialogExitAppViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(DialogExitAppViewModelClass.getViewModelClassName());
  }
}
