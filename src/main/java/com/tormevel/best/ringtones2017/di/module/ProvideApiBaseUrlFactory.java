package com.tormevel.best.ringtones2017.di.module;

import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiBaseUrlFactory implements ViewModelKeyProvider {
  // Despite the method name, the value comes from TrackingModule.INSTANCE.getAppId().
  public static String provideApiBaseUrl() {
    return ViewModelClassNameResolver.checkNotNull(TrackingModule.INSTANCE.getAppId());
  }
}
