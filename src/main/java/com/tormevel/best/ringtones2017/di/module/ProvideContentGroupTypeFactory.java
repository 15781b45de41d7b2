package com.tormevel.best.ringtones2017.di.module;

import com.tp.tracking.event.ContentGroupType;

import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContentGroupTypeFactory implements ViewModelKeyProvider {
  // Takes no inputs. The value depends only on the TrackingModule singleton.
  public static ContentGroupType provideContentGroupType() {
    return ViewModelClassNameResolver.checkNotNull(TrackingModule.INSTANCE.provideContentGroupType());
  }
}
