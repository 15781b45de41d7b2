/*
 * Supplies the ListRingToneViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.profile;

import dagger.internal.Preconditions;

public final class ListRingToneViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ListRingToneViewModelClass.getViewModelClassName());
  }
}
