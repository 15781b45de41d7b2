/*
 * Builds the SuggestionRepository from the ApiClient and the SuggestionDao made by
 * provideSecondDao, passing them in that order to RepositoryModule.provideSuggestionRepository. A
 * null result raises NullPointerException here rather than at first use.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import app.data.dao.SuggestionDao;
import dagger.internal.Preconditions;
import repository.SuggestionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideParameterizedUseCaseFactory {
  public static SuggestionRepository provideParameterizedUseCase(RepositoryModule instance,
      ApiClient apiClient, SuggestionDao suggestionDao) {
    return Preconditions.checkNotNull(instance.provideSuggestionRepository(apiClient, suggestionDao));
  }
}
