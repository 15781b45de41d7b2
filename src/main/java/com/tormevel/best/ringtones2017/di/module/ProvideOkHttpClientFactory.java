/*
 * Builds the OkHttpClient around a CacheDao through the NetworkModule singleton. It sits between
 * provideDatabaseRepository and provideRetrofit in the network chain.
 */
package com.tormevel.best.ringtones2017.di.module;

import app.data.dao.CacheDao;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(CacheDao dao) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(dao));
  }
}
