package com.tormevel.best.ringtones2017.di.module;

import com.tp.tracking.event.ContentType;

import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContentTypeFactory implements ViewModelKeyProvider {
  // Takes no inputs. This value and the content group type are both required by
  // provideEventTrackingManager.
  public static ContentType provideContentType() {
    return ViewModelClassNameResolver.checkNotNull(TrackingModule.INSTANCE.provideContentType());
  }
}
