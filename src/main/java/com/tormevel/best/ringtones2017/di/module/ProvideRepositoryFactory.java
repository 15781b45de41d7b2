/*
 * Builds the RingtoneRepository from the ApiClient and the RingtoneDao through
 * RepositoryModule.provideRingtoneRepository. It takes the same inputs as providePager but calls a
 * different module method and returns a different type.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import app.data.dao.RingtoneDao;
import dagger.internal.Preconditions;
import repository.RingtoneRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRepositoryFactory {
  public static RingtoneRepository provideRepository(RepositoryModule instance, ApiClient apiClient,
      RingtoneDao ringtoneDao) {
    return Preconditions.checkNotNull(instance.provideRingtoneRepository(apiClient, ringtoneDao));
  }
}
