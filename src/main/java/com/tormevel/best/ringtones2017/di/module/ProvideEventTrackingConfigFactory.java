/*
 * Creates the EventTrackingConfig from a Context using
 * TrackingModule.provideFirebaseAnalyticHelper. The config is one of the inputs to
 * provideEventTrackingManager, so it is built before the tracker.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
import app.tracking.EventTrackingConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideEventTrackingConfigFactory {
  public static EventTrackingConfig provideEventTrackingConfig(Context context) {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.provideFirebaseAnalyticHelper(context));
  }
}
