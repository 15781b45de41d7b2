package com.tormevel.best.ringtones2017.di.module;

import api.RetrofitBuilder;
import internal.ViewModelClassNameResolver;
import network.RetrofitClient;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiServiceFactory implements ViewModelKeyProvider {
  // Turns the RetrofitClient into a RetrofitBuilder. It needs provideRetrofit first, and its
  // result is the only input to provideApiClient.
  public static RetrofitBuilder provideApiService(RetrofitClient retrofitBuilder) {
    return ViewModelClassNameResolver.checkNotNull(NetworkModule.INSTANCE.provideApiService(retrofitBuilder));
  }
}
