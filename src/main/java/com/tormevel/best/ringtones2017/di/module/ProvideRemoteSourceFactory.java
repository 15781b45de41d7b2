/*
 * Creates the CollectionRepository from the ApiClient through
 * RepositoryModule.provideCollectionRepository. The module is supplied by the caller rather than
 * read from a static INSTANCE, and the result is null-checked.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import repository.CollectionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRemoteSourceFactory {
  public static CollectionRepository provideRemoteSource(RepositoryModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideCollectionRepository(apiClient));
  }
}
