package com.tormevel.best.ringtones2017.di.module;

import api.ApiClient;
import app.data.dao.RingtoneDao;
import internal.ViewModelClassNameResolver;
import provider.ViewModelKeyProvider;
import repository.RingtoneRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRepositoryFactory implements ViewModelKeyProvider {
  // Needs both ApiClient and RingtoneDao. providePager takes the same pair but returns a
  // RingtoneRepository2 instead.
  public static RingtoneRepository provideRepository(RepositoryModule instance, ApiClient apiClient,
      RingtoneDao ringtoneDao) {
    return ViewModelClassNameResolver.checkNotNull(instance.provideRingtoneRepository(apiClient, ringtoneDao));
  }
}
