package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import analytics.EventTracker;
import consent.AnalyticsHelper;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideEventTrackerFactory implements ViewModelKeyProvider {
  // Takes an EventTracker and returns an AnalyticsHelper, so the tracking manager must be
  // resolvable before this helper can be built.
  public static AnalyticsHelper provideEventTracker(Context context, EventTracker eventTracker) {
    return ViewModelClassNameResolver.checkNotNull(TrackingModule.INSTANCE.provideEventTracker(context, eventTracker));
  }
}
