package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;
import repository.CollectionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRemoteSourceFactory implements ViewModelKeyProvider {
  // Returns the CollectionRepository. Like the category one, it needs only the ApiClient and the
  // RepositoryModule instance.
  public static CollectionRepository provideRemoteSource(RepositoryModule instance,
      ApiClient apiClient) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideCollectionRepository(apiClient));
  }
}
