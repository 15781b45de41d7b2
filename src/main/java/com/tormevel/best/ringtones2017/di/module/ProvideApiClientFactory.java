package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import api.RetrofitBuilder;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApiClientFactory implements ViewModelKeyProvider {
  // Last network step: AppDatabase, then CacheDao, OkHttpClient, RetrofitClient, RetrofitBuilder,
  // and finally this ApiClient.
  public static ApiClient provideApiClient(RetrofitBuilder apiService) {
    return ViewModelClassNameResolver.checkNotNull(NetworkModule.INSTANCE.provideCacheRepository(apiService));
  }
}
