/*
 * Builds the SearchRepository from the shared ApiClient through
 * RepositoryModule.provideSearchRepository. Like the other ApiClient-only repository factories, it
 * only delegates to the module and null-checks the result.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import repository.SearchRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDefaultUseCaseFactory {
  public static SearchRepository provideDefaultUseCase(RepositoryModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(apiClient));
  }
}
