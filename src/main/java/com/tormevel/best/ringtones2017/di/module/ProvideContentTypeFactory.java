/*
 * Supplies the ContentType that TrackingModule fixes, with no inputs. provideEventTrackingManager
 * takes it as its second argument when it assembles the EventTracker.
 */
package com.tormevel.best.ringtones2017.di.module;

import com.tp.tracking.event.ContentType;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContentTypeFactory {
  public static ContentType provideContentType() {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.provideContentType());
  }
}
