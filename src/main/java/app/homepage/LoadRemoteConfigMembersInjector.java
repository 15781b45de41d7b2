package app.homepage;

import analytics.EventTracker;

/**
 * Static setter that assigns LoadRemoteConfigUseCase's injected tracker field directly.
 */
public final class LoadRemoteConfigMembersInjector {
  public static void injectEventTrackingManager(LoadRemoteConfigUseCase instance,
      EventTracker eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
