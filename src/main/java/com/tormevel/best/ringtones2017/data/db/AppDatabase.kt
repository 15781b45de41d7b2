package com.tormevel.best.ringtones2017.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.CacheDao
import app.data.dao.RingtoneDao
import app.data.dao.SuggestionDao
import com.tormevel.best.ringtones2017.data.db.entity.CacheModel
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion

/**
 * ringtone.db (DatabaseModule builds it; migrations 2 to 5 there): downloaded and favourite ringtones,
 * search history, cached server answers. Room's generated half is AppDatabase_Impl.
 */
@Database(entities = [Ringtone::class, Suggestion::class, CacheModel::class], version = 5, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun ringtoneDAO(): RingtoneDao
    abstract fun suggestionDao(): SuggestionDao
    abstract fun cacheDao(): CacheDao
}
