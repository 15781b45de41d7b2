package com.tormevel.best.ringtones2017.di.module;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import app.data.dao.RingtoneDao;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDaoFactory implements ViewModelKeyProvider {
  // Takes RingtoneDao from the given AppDatabase. The same DatabaseModule supplies SuggestionDao
  // through provideSecondDao.
  public static RingtoneDao provideDao(DatabaseModule instance, AppDatabase database) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideRingtoneDao(database));
  }
}
