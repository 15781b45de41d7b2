package com.tormevel.best.ringtones2017.di.module;

import internal.ViewModelClassNameResolver;
import network.RetrofitClient;
import okhttp3.OkHttpClient;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideRetrofitFactory implements ViewModelKeyProvider {
  // Wraps the OkHttpClient in a RetrofitClient. NetworkModule is reached through its INSTANCE
  // singleton, so no module argument is needed.
  public static RetrofitClient provideRetrofit(OkHttpClient okHttpClient) {
    return ViewModelClassNameResolver.checkNotNull(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
  }
}
