/*
 * Assigns an EventTracker and an ApiClient directly into a ConfirmDeleteAccountFragment's fields.
 * The two setters are independent of each other, and each one overwrites whatever its field held,
 * including with null.
 */
package com.tormevel.best.ringtones2017.ui.account;

import analytics.EventTracker;
import app.api.ApiClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfirmDeleteAccountFragment_MembersInjector {
  public static void setEventTrackingManager(ConfirmDeleteAccountFragment fragment,
      EventTracker eventTrackingManager) {
    fragment.eventTrackingManager = eventTrackingManager;
  }

  public static void setApiClient(ConfirmDeleteAccountFragment fragment, ApiClient apiClient) {
    fragment.apiClient = apiClient;
  }
}
