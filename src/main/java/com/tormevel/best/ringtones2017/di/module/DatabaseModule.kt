/*
 * Builds the single Room database file "ringtone.db" and hands out the ringtone and suggestion
 * DAOs from it, so callers must pass the AppDatabase from provideDatabase into the DAO providers.
 * Upgrades run the 2→3, 3→4 and 4→5 steps in sequence. A stored version with no migration path to
 * the declared version is wiped and recreated by the destructive fallback, losing its rows.
 * Main-thread queries are allowed, so DAO calls do not have to be moved off the UI thread.
 */
package com.tormevel.best.ringtones2017.di.module

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.RingtoneDao
import app.data.dao.SuggestionDao
import com.tormevel.best.ringtones2017.data.db.AppDatabase

/**
 * =====================================================================
 * DatabaseModule — Provides Room Database and DAO instances.
 * =====================================================================
 */
class DatabaseModule {

    /**
     * IF NOT EXISTS lets this step succeed even when the cache table is already present.
     */
    private val migrationFrom2To3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private val migrationFrom3To4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable, so rows that already exist get NULL for it.
            database.execSQL("ALTER TABLE `Ringtone` ADD COLUMN `datatype` TEXT")
        }
    }
    private val migrationFrom4To5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Stored as a nullable INTEGER; rows that already exist read NULL until they are
            // rewritten.
            database.execSQL("ALTER TABLE `Ringtone` ADD COLUMN `isVip` INTEGER")
        }
    }

    fun provideDatabase(application: Application): AppDatabase {
        // Room chains the registered migrations; for example, a version-3 file runs 3→4 and then
        // 4→5.
        return Room.databaseBuilder(application, AppDatabase::class.java, "ringtone.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .addMigrations(
                migrationFrom2To3,
                migrationFrom3To4,
                migrationFrom4To5
            )
            .build()
    }

    fun provideRingtoneDao(appDatabase: AppDatabase): RingtoneDao {
        return appDatabase.ringtoneDAO()
    }

    fun provideSuggestionDao(appDatabase: AppDatabase): SuggestionDao {
        return appDatabase.suggestionDao()
    }

}
