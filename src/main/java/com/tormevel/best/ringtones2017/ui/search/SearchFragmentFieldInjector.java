/*
 * Assigns the given EventTracker directly to the SearchFragment's eventTrackingManager field,
 * without a null check.
 */
package com.tormevel.best.ringtones2017.ui.search;

import analytics.EventTracker;

public final class SearchFragmentFieldInjector {
  public static void injectEventTrackingManager(SearchFragment instance,
      EventTracker eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
