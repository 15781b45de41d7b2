/*
 * Takes the RingtoneDao out of an AppDatabase through DatabaseModule. That DAO is an input to
 * provideDaoRepository, providePager and provideRepository, so the database must be built first.
 */
package com.tormevel.best.ringtones2017.di.module;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import app.data.dao.RingtoneDao;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDaoFactory {
  public static RingtoneDao provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideRingtoneDao(database));
  }
}
