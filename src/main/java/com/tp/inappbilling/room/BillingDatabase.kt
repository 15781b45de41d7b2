/*
 * Provides one shared Room database of subscription status rows, built on the first getDatabase
 * call and cached in a volatile field. The builder registers the version 4 to 5 migration so an
 * existing version 4 file is upgraded when opened.
 */
package com.tp.inappbilling.room

import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.billing2.SubscriptionStatus
import dao.SubscriptionStatusDao

@Database(entities = [SubscriptionStatus::class], version = 5)
abstract class BillingDatabase : RoomDatabase() {
    abstract fun subscriptionStatusDao(): SubscriptionStatusDao

    companion object {
        private const val DATABASE_NAME = "subscriptions-db"

        // Singleton prevents multiple instances of database opening at the
        // same time.
        @Volatile
        private var instance: BillingDatabase? = null



        private
        val migrationFrom4To5 = object : Migration(
            4,
            5
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // The empty-string default lets existing rows satisfy NOT NULL; a
                    // SQLiteException here is only logged, so the migration still completes.
                    database.execSQL("ALTER TABLE `subscriptions` ADD COLUMN `cancelReason` TEXT NOT NULL DEFAULT '' ")
                } catch (e: SQLiteException) {
                    Log.d("BillingDatabase", "Altering Subscriptions ${e.message}")
                }
            }
        }

        private fun buildDatabase(context: Context): BillingDatabase {
            return Room.databaseBuilder(
                context,
                BillingDatabase::class.java,
                DATABASE_NAME
            )
                .addMigrations(migrationFrom4To5)
                .build()
        }

        /**
         * Checks instance again inside the lock, so a thread that waited there reuses the database
         * another thread just built instead of building a second one.
         */
        fun getDatabase(context: Context) = instance
            ?: synchronized(this) {
                instance ?: buildDatabase(context.applicationContext)
                    .also { instance = it }
            }
    }
}
