/*
 * Writes the given EventTracker directly into a DetailFragment's eventTrackingManager field. The
 * field is package-visible, and this replaces any value it held before.
 */
package com.tormevel.best.ringtones2017.ui.detail;

import analytics.EventTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetailFragment_MembersInjector {
  public static void setEventTrackingManager(DetailFragment fragment,
      EventTracker eventTrackingManager) {
    fragment.eventTrackingManager = eventTrackingManager;
  }
}
