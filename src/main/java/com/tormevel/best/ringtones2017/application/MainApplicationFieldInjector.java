package com.tormevel.best.ringtones2017.application;

import analytics.EventTracker;

/**
 * Static setters that assign MainApplication's injected fields directly.
 */
public final class MainApplicationFieldInjector {
  public static void setEventTrackingManager(MainApplication instance, EventTracker eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }

  public static void setHeaderUserAgent(MainApplication instance, String headerUserAgent) {
    instance.HEADER_USER_AGENT = headerUserAgent;
  }
}
