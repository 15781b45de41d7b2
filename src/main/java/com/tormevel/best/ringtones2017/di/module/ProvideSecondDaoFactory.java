/*
 * Extracts the SuggestionDao from the AppDatabase through DatabaseModule.provideSuggestionDao.
 * This DAO is the database input that provideParameterizedUseCase needs alongside the ApiClient.
 */
package com.tormevel.best.ringtones2017.di.module;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import app.data.dao.SuggestionDao;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideSecondDaoFactory {
  public static SuggestionDao provideSecondDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideSuggestionDao(database));
  }
}
