/*
 * Declares the single method that injects dependencies into a PolicyFragment.
 */
package com.tormevel.best.ringtones2017.ui.policy;

public interface PolicyFragmentInjector {
  void inject(PolicyFragment fragment);
}
