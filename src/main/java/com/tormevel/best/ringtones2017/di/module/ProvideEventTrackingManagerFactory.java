/*
 * Assembles the EventTracker by passing the Context, ContentType, ContentGroupType,
 * EventTrackingConfig and two Strings, in the same order, to
 * TrackingModule.provideEventTrackingManager. The tracker is then injected into fragments and
 * feeds provideEventTracker.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import analytics.EventTracker;
import com.tp.tracking.event.ContentGroupType;
import com.tp.tracking.event.ContentType;
import dagger.internal.Preconditions;
import app.tracking.EventTrackingConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideEventTrackingManagerFactory {
  // apiBaseUrl and androidId share the String type, so swapping them at a call site still compiles
  // but passes the wrong values.
  public static EventTracker provideEventTrackingManager(Context context, ContentType contentType,
      ContentGroupType contentGroupType, EventTrackingConfig trackingConfig, String apiBaseUrl,
      String androidId) {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.provideEventTrackingManager(context, contentType, contentGroupType, trackingConfig, apiBaseUrl, androidId));
  }
}
