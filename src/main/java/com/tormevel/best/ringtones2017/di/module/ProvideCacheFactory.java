package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;
import repository.SyncRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideCacheFactory implements ViewModelKeyProvider {
  // Returns a SyncRepository built from the ApiClient only. No local DAO is passed in.
  public static SyncRepository provideCache(RepositoryModule instance, ApiClient apiClient) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideSyncRepository(apiClient));
  }
}
