package com.tormevel.best.ringtones2017.di.module;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRetrofitFactory {
  // Wraps the OkHttpClient in a Retrofit. NetworkModule is reached through its INSTANCE
  // singleton, so no module argument is needed.
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
  }
}
