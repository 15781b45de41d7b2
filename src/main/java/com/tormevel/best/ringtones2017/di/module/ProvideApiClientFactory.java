package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import api.RetrofitBuilder;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiClientFactory {
  // Last network step: AppDatabase, then CacheDao, OkHttpClient, RetrofitClient, RetrofitBuilder,
  // and finally this ApiClient.
  public static ApiClient provideApiClient(RetrofitBuilder apiService) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCacheRepository(apiService));
  }
}
