/*
 * Wraps a RingtoneDao into a RingtoneSource through RepositoryModule.provideRingtoneLocalSource.
 * It uses only the DAO, with no ApiClient, and rejects a null result with NullPointerException.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.data.dao.RingtoneDao;
import dagger.internal.Preconditions;
import repository.RingtoneSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDaoRepositoryFactory {
  public static RingtoneSource provideDaoRepository(RepositoryModule instance,
      RingtoneDao dao) {
    return Preconditions.checkNotNull(instance.provideRingtoneLocalSource(dao));
  }
}
