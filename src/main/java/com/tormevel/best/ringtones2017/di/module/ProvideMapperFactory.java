package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;
import repository.MoreAppRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideMapperFactory implements ViewModelKeyProvider {
  // Returns a MoreAppRepository. ApiClient is its only dependency besides the module instance.
  public static MoreAppRepository provideMapper(RepositoryModule instance, ApiClient apiClient) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideMoreAppRepository(apiClient));
  }
}
