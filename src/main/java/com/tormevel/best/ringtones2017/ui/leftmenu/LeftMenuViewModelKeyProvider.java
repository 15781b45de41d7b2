/*
 * Supplies the LeftMenuViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu;

import dagger.internal.Preconditions;

public final class LeftMenuViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(LeftMenuViewModelClass.getViewModelClassName());
  }
}
