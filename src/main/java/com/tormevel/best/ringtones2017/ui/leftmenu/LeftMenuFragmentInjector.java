/*
 * Declares the single method that injects dependencies into a LeftMenuFragment.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu;

public interface LeftMenuFragmentInjector {
  void inject(LeftMenuFragment fragment);
}
