/*
 * Obtains a SetRingtoneRepository by calling provideLocalPreferences on the given RepositoryModule
 * with the Application. Unlike the other repository factories here, it needs no ApiClient and no
 * DAO.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.app.Application;

import dagger.internal.Preconditions;
import repository.SetRingtoneRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideApplicationUseCaseFactory {
  public static SetRingtoneRepository provideApplicationUseCase(RepositoryModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocalPreferences(application));
  }
}
