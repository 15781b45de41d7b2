/*
 * Declares the single method that injects dependencies into a RequestNewRingFragment.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring;

public interface RequestNewRingFragmentInjector {
  void inject(RequestNewRingFragment fragment);
}
