package com.tormevel.best.ringtones2017.di.module;

import android.app.Application;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideAppDatabaseFactory implements ViewModelKeyProvider {
  // Root of the database chain. Both DAO factories and the cache DAO factory take this AppDatabase
  // as input.
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Application application) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideDatabase(application));
  }
}
