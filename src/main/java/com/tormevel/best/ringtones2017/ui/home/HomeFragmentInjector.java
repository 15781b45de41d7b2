/*
 * Declares the single method that injects dependencies into a HomeFragment.
 */
package com.tormevel.best.ringtones2017.ui.home;

public interface HomeFragmentInjector {
  void inject(HomeFragment fragment);
}
