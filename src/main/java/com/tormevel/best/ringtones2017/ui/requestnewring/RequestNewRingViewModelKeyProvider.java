/*
 * Supplies the RequestNewRingViewModel class name as a key, checked non-null through Dagger's
 * Preconditions.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring;

import dagger.internal.Preconditions;

public final class RequestNewRingViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(RequestNewRingViewModelClass.getViewModelClassName());
  }
}
