package com.tormevel.best.ringtones2017.di.module;

import api.RetrofitBuilder;
import dagger.internal.Preconditions;
import network.RetrofitClient;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiServiceFactory {
  // Turns the RetrofitClient into a RetrofitBuilder. It needs provideRetrofit first, and its
  // result is the only input to provideApiClient.
  public static RetrofitBuilder provideApiService(RetrofitClient retrofitBuilder) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideApiService(retrofitBuilder));
  }
}
