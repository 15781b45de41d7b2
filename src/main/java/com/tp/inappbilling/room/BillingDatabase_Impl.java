/*
 * Builds the Room database for subscription status rows: the open helper that creates, opens and
 * migrates the single subscriptions table, the invalidation tracker that watches that table, and
 * one shared DAO. Room calls createOpenHelper and createInvalidationTracker while initialising;
 * onOpen then stores the database and starts the tracker before builder callbacks run.
 * subscriptionStatusDao creates one SubscriptionStatusDao_Impl on first use and returns it to
 * every later caller, and clearAllTables empties the table in a transaction.
 */
package com.tp.inappbilling.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.SubscriptionStatusDao;
import dao.SubscriptionStatusDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BillingDatabase as Room would generate it (written by hand: no annotation processor runs). Version 5, one
 * table, `subscriptions`, with the SubscriptionStatus columns.
 */
public final class BillingDatabase_Impl extends BillingDatabase {
    /**
     * Volatile so a DAO stored under the lock in subscriptionStatusDao is seen fully built by
     * threads that read it without locking.
     */
    private volatile SubscriptionStatusDao _subscriptionStatusDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 5 is the schema version; when the stored version differs, RoomOpenHelper runs the
        // builder's migrations or, where allowed, drops and recreates the tables through
        // dropAllTables and createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and NOT NULL flags must match the SubscriptionStatus entity and the
                // DAO's SQL; changing a column needs a new version and a migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `isLocalPurchase` INTEGER NOT NULL, `email` TEXT, `sku` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER NOT NULL, `cancelReason` TEXT NOT NULL)");
                // room_master_table keeps the identity hash in the row with id 42; on open
                // RoomOpenHelper compares it with the first hash passed to the helper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f1a7c0e5d84e2b9a7f3c1d2e4f5a60')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; createAllTables rewrites the room_master_table
                // row with INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
                // mCallbacks holds the callbacks added on the builder and is null when none were
                // added, hence the check here and in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker is set up and callbacks run, so both see the opened
                // database.
                mDatabase = _db;
                // Sets up the tracker on this connection; without it observers of subscriptions
                // get no change notices.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b1f1a7c0e5d84e2b9a7f3c1d2e4f5a60", "6f0e3c7d1b2a4958a1c3e5f7092b4d6e");
        // Takes the name from the builder; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and the tracker watches only
        // subscriptions.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction so it commits as one step and the tracker is
            // told of the change.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `subscriptions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the WAL into the main file before VACUUM; the returned cursor
            // is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converters the DAO needs so Room can check at build time that each was
        // supplied to the builder.
        _typeConvertersMap.put(SubscriptionStatusDao.class, SubscriptionStatusDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations: schema changes across versions rely on migrations added to the
        // builder.
        return Arrays.asList();
    }

    @Override
    public SubscriptionStatusDao subscriptionStatusDao() {
        // Fast path without the lock once the DAO exists; the second null check under the lock
        // keeps two racing threads from creating two DAOs.
        if (_subscriptionStatusDao != null) {
            return _subscriptionStatusDao;
        } else {
            synchronized(this) {
                if(_subscriptionStatusDao == null) {
                    _subscriptionStatusDao = new SubscriptionStatusDao_Impl(this);
                }
                return _subscriptionStatusDao;
            }
        }
    }
}
