/*
 * Declares the single method that injects dependencies into a SplashActivity.
 */
package com.tormevel.best.ringtones2017.ui.splash;

public interface SplashActivityInjector {
  void inject(SplashActivity activity);
}
