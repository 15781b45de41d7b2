/*
 * Declares the single method that injects dependencies into a SearchFragment.
 */
package com.tormevel.best.ringtones2017.ui.search;

public interface SearchFragmentInjector {
  void inject(SearchFragment fragment);
}
