/*
 * Declares the single method that injects dependencies into a ProfileFragment.
 */
package com.tormevel.best.ringtones2017.ui.profile;

public interface ProfileFragmentInjector {
  void inject(ProfileFragment fragment);
}
