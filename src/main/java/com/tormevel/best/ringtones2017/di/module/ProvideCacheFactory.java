/*
 * Creates the SyncRepository from the shared ApiClient through
 * RepositoryModule.provideSyncRepository. It therefore depends on the whole network chain that
 * ends in ApiClient being built first.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import repository.SyncRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideCacheFactory {
  public static SyncRepository provideCache(RepositoryModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideSyncRepository(apiClient));
  }
}
