/*
 * Returns the InitConfigUseCase that UserAgentModule.provideDataHelper builds. It needs nothing
 * beyond the module instance, and it throws NullPointerException if the result is null.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.homepage.InitConfigUseCase;
import dagger.internal.Preconditions;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideDatabaseProviderFactory {
  public static InitConfigUseCase provideDatabaseProvider(UserAgentModule instance) {
    return Preconditions.checkNotNull(instance.provideDataHelper());
  }
}
