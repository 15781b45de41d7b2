package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import app.data.dao.RingtoneDao;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;
import repository.RingtoneRepository2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvidePagerFactory implements ViewModelKeyProvider {
  // Returns RingtoneRepository2 through provideRingtoneSyncSource. It has the same inputs as
  // provideRepository but a separate module method and return type.
  public static RingtoneRepository2 providePager(RepositoryModule instance, ApiClient apiClient,
      RingtoneDao ringtoneDao) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideRingtoneSyncSource(apiClient, ringtoneDao));
  }
}
