/*
 * Builds the AppDatabase by handing the Application to the supplied DatabaseModule instance. The
 * result is the input to the DAO factories, so it has to exist before any DAO is made.
 */
package com.tormevel.best.ringtones2017.di.module;

import android.app.Application;

import com.tormevel.best.ringtones2017.data.db.AppDatabase;

import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideAppDatabaseFactory {
  public static AppDatabase provideAppDatabase(DatabaseModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideDatabase(application));
  }
}
