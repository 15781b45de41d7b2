/*
 * Makes the CategoryRepository from the shared ApiClient by calling provideCategoryRepository on
 * the given RepositoryModule. It reads no DAO, and it null-checks the result.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import dagger.internal.Preconditions;
import repository.CategoryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideLocalSourceFactory {
  public static CategoryRepository provideLocalSource(RepositoryModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideCategoryRepository(apiClient));
  }
}
