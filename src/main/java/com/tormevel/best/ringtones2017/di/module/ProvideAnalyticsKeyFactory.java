/*
 * Supplies a String from TrackingModule's getDeviceId for the given Context, and throws
 * NullPointerException instead of passing on a null result.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideAnalyticsKeyFactory {
  public static String provideAnalyticsKey(Context context) {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.getDeviceId(context));
  }
}
