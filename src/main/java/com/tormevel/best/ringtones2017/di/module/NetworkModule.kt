/*
 * Assembles the HTTP stack in a fixed order. The CacheDao from the database feeds the gzip cache
 * interceptor inside OkHttpClient. That client backs Retrofit, Retrofit creates the ApiService,
 * and ApiClient wraps the service.
 */
package com.tormevel.best.ringtones2017.di.module

import app.api.ApiClient
import app.api.ApiService
import app.data.dao.CacheDao
import app.interceptor.GzipCacheInterceptor
import com.tormevel.best.ringtones2017.data.db.AppDatabase
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.call.ResultCallAdapterFactory

/**
 * =====================================================================
 * NetworkModule — Provides the networking dependencies.
 * =====================================================================
 */
object NetworkModule {

    fun provideOkHttpClient(cacheDao: CacheDao): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(GzipCacheInterceptor(cacheDao))
            .build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit asks converter factories in the order they are added, so String and primitive
        // bodies go to the scalars converter and everything else goes to lenient Moshi. The base
        // URL must end with a slash.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://backend.example/minringtone/rest/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .build()
        return retrofit
    }

    fun provideCacheDao(database: AppDatabase): CacheDao {
        return database.cacheDao()
    }

    /**
     * Wraps the API service in an [ApiClient].
     */
    fun provideCacheRepository(apiService: ApiService): ApiClient {
        return ApiClient(apiService)
    }

    fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit builds a proxy that implements the interface, and each call to this method
        // builds a new one.
        val apiService = retrofit.create(ApiService::class.java)
        return apiService
    }


}
