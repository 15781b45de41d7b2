package com.tormevel.best.ringtones2017.di.module;

import android.content.Context;

import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideContextStringFactory implements ViewModelKeyProvider {
  // The module computes this String from the Context. Its type alone does not set it apart from
  // the other String providers.
  public static String provideContextString(UserAgentModule instance, Context context) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideContextString(context));
  }
}
