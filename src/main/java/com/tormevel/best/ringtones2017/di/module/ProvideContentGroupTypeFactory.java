/*
 * Supplies the ContentGroupType that TrackingModule fixes, with no inputs. It is one of the values
 * provideEventTrackingManager passes on when it builds the EventTracker.
 */
package com.tormevel.best.ringtones2017.di.module;

import com.tp.tracking.event.ContentGroupType;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContentGroupTypeFactory {
  public static ContentGroupType provideContentGroupType() {
    return Preconditions.checkNotNull(TrackingModule.INSTANCE.provideContentGroupType());
  }
}
