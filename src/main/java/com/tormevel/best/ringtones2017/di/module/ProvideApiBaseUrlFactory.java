/*
 * Supplies the String returned by TrackingModule's getAppId, with no inputs, and throws
 * NullPointerException instead of passing on a null.
 */
package com.tormevel.best.ringtones2017.di.module;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiBaseUrlFactory {
  public static String provideApiBaseUrl() {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.getAppId());
  }
}
