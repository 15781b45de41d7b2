/*
 * Gets the CacheDao from an AppDatabase through the NetworkModule singleton. This is the first
 * step after the database in the network chain, and it feeds provideOkHttpClient.
 */
package com.tormevel.best.ringtones2017.di.module;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import app.data.dao.CacheDao;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDatabaseRepositoryFactory {
  public static CacheDao provideDatabaseRepository(AppDatabase database) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCacheDao(database));
  }
}
