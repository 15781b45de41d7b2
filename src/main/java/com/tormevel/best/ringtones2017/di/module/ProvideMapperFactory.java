/*
 * Makes the MoreAppRepository from the ApiClient through
 * RepositoryModule.provideMoreAppRepository. If the module returns null, it throws
 * NullPointerException instead of handing the null on.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import repository.MoreAppRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideMapperFactory {
  public static MoreAppRepository provideMapper(RepositoryModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideMoreAppRepository(apiClient));
  }
}
