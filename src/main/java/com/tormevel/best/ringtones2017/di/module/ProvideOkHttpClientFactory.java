package com.tormevel.best.ringtones2017.di.module;

import app.data.dao.CacheDao;
import internal.ViewModelClassNameResolver;
import okhttp3.OkHttpClient;
import provider.ViewModelKeyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideOkHttpClientFactory implements ViewModelKeyProvider {
  // The HTTP client depends on CacheDao, so the database must exist before any network object is
  // built.
  public static OkHttpClient provideOkHttpClient(CacheDao dao) {
    return ViewModelClassNameResolver.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(dao));
  }
}
