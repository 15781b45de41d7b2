/*
 * Builds repository implementations over a shared ApiClient, RingtoneDao, SuggestionDao or
 * Application. Each method constructs a new object, so any sharing of instances is up to the
 * caller. Several interfaces are backed by classes with unrelated names, which means the declared
 * return type decides what a caller receives. RingtoneRepository and RingtoneRepository2 both
 * combine the API with the ringtone table, and callers must choose between them by type.
 */
package com.tormevel.best.ringtones2017.di.module

import android.app.Application
import app.api.ApiClient
import app.data.dao.RingtoneDao
import app.data.dao.SuggestionDao
import repository.CategoryRepository
import repository.CategoryRepositoryImpl
import repository.CollectionRepository
import repository.CollectionRepositoryImpl
import repository.DownloadRepositoryImpl
import repository.FavoriteRepositoryImp
import repository.MoreAppRepository
import repository.MoreAppRepositoryImpl
import repository.OriginStorageRepositoryImpl
import repository.RingtoneRepository
import repository.RingtoneRepository2
import repository.RingtoneRepositoryImpl
import repository.RingtoneSource
import repository.SearchRepository
import repository.SearchRepositoryImpl
import repository.SetRingtoneRepository
import repository.SetRingtoneRepositoryImpl
import repository.SuggestRepositoryImpl
import repository.SuggestionRepository
import repository.SyncRepository

class RepositoryModule {

    fun provideRingtoneRepository(
        apiClient: ApiClient,
        ringtoneDao: RingtoneDao
    ): RingtoneRepository {
        // Declared as RingtoneRepository but backed by DownloadRepositoryImpl, which takes both
        // the remote client and the local ringtone table.
        return DownloadRepositoryImpl(apiClient, ringtoneDao)
    }

    fun provideRingtoneLocalSource(ringtoneDao: RingtoneDao): RingtoneSource {
        // Local-only source: it gets just the DAO and has no network access.
        return FavoriteRepositoryImp(ringtoneDao)
    }

    // ===== App Repository Implementations =====

    fun provideCategoryRepository(apiClient: ApiClient): CategoryRepository {
        return CategoryRepositoryImpl(apiClient)
    }

    fun provideCollectionRepository(apiClient: ApiClient): CollectionRepository {
        return CollectionRepositoryImpl(apiClient)
    }

    fun provideMoreAppRepository(apiClient: ApiClient): MoreAppRepository {
        return MoreAppRepositoryImpl(apiClient)
    }

    fun provideSyncRepository(apiClient: ApiClient): SyncRepository {
        // The SyncRepository contract is backed by OriginStorageRepositoryImpl and uses only the
        // API client.
        return OriginStorageRepositoryImpl(apiClient)
    }

    fun provideRingtoneSyncSource(
        apiClient: ApiClient,
        ringtoneDao: RingtoneDao
    ): RingtoneRepository2 {
        // This is a second ringtone repository over the same two inputs, kept apart from
        // provideRingtoneRepository only by its return type.
        return RingtoneRepositoryImpl(apiClient, ringtoneDao)
    }

    fun provideSearchRepository(apiClient: ApiClient): SearchRepository {
        return SearchRepositoryImpl(apiClient)
    }

    fun provideSuggestionRepository(apiClient: ApiClient, suggestionDao: SuggestionDao): SuggestionRepository {
        // Suggestions combine remote results with the local suggestion table.
        return SuggestRepositoryImpl(apiClient, suggestionDao)
    }

    fun provideLocalPreferences(context: Application): SetRingtoneRepository {
        // This is the only provider that takes an Application context rather than the API client
        // or a DAO.
        return SetRingtoneRepositoryImpl(context)
    }
}
