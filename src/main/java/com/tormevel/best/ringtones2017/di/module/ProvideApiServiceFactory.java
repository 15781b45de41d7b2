package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiServiceFactory {
  // Turns the Retrofit into a ApiService. It needs provideRetrofit first, and its
  // result is the only input to provideApiClient.
  public static ApiService provideApiService(Retrofit retrofitBuilder) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideApiService(retrofitBuilder));
  }
}
