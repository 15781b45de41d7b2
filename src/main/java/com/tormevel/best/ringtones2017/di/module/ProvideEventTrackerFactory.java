/*
 * Produces an AnalyticsHelper from a Context and an already built EventTracker through
 * TrackingModule. provideEventTrackingManager must therefore run before this one, and a null
 * helper throws NullPointerException.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import analytics.EventTracker;
import consent.AnalyticsHelper;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideEventTrackerFactory {
  public static AnalyticsHelper provideEventTracker(Context context, EventTracker eventTracker) {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.provideEventTracker(context, eventTracker));
  }
}
