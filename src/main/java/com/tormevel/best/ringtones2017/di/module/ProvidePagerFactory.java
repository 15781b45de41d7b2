/*
 * Combines the ApiClient and the RingtoneDao into a RingtoneRepository2 through
 * RepositoryModule.provideRingtoneSyncSource. Both the network chain and the database must be
 * ready before it runs, and a null result throws.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.api.ApiClient;
import app.data.dao.RingtoneDao;
import dagger.internal.Preconditions;
import repository.RingtoneRepository2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvidePagerFactory {
  public static RingtoneRepository2 providePager(RepositoryModule instance, ApiClient apiClient,
      RingtoneDao ringtoneDao) {
    return Preconditions.checkNotNull(instance.provideRingtoneSyncSource(apiClient, ringtoneDao));
  }
}
