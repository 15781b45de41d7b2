package com.tormevel.best.ringtones2017.di.module;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import app.data.dao.CacheDao;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDatabaseRepositoryFactory implements ViewModelKeyProvider {
  // Returns a CacheDao, not a repository. It is the only database input to provideOkHttpClient in
  // the network chain.
  public static CacheDao provideDatabaseRepository(AppDatabase database) {
    return ViewModelClassNameResolver.checkNotNull(NetworkModule.INSTANCE.provideCacheDao(database));
  }
}
