package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import app.api.ApiService;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiClientFactory {
  // Last network step: AppDatabase, then CacheDao, OkHttpClient, Retrofit, ApiService,
  // and finally this ApiClient.
  public static ApiClient provideApiClient(ApiService apiService) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCacheRepository(apiService));
  }
}
