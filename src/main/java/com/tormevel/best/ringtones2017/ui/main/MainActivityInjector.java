/*
 * Declares the single method that injects dependencies into a MainActivity.
 */
package com.tormevel.best.ringtones2017.ui.main;

public interface MainActivityInjector {
  void inject(MainActivity activity);
}
