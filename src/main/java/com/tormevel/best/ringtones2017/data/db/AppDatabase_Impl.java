package com.tormevel.best.ringtones2017.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.CacheDao;
import app.data.dao.CacheDao_Impl;
import app.data.dao.RingtoneDao;
import app.data.dao.RingtoneDaoImpl;
import app.data.dao.SuggestionDao;
import app.data.dao.SuggestionDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room's half of AppDatabase (ringtone.db, version 5): creates and checks the Ringtone, Suggestion and
 * CacheModel tables and hands out one DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile RingtoneDao _ringtoneDao;
    private volatile SuggestionDao _suggestionDao;
    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Ringtone` (`id_ring` TEXT NOT NULL, `name` TEXT, `url` TEXT, `is_online` INTEGER NOT NULL, `file` TEXT, `is_favorite` INTEGER NOT NULL, `isVip` INTEGER, `datatype` TEXT, PRIMARY KEY(`id_ring`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`name` TEXT NOT NULL, `searchkey` TEXT NOT NULL, `type` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheModel` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_updated` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Ringtone`");
                _db.execSQL("DROP TABLE IF EXISTS `Suggestion`");
                _db.execSQL("DROP TABLE IF EXISTS `CacheModel`");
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
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                RoomOpenHelper.ValidationResult result = validate(_db, "Ringtone", new String[][]{
                        {"id_ring", "TEXT", "1", "1"}, {"name", "TEXT", "0", "0"}, {"url", "TEXT", "0", "0"},
                        {"is_online", "INTEGER", "1", "0"}, {"file", "TEXT", "0", "0"},
                        {"is_favorite", "INTEGER", "1", "0"}, {"isVip", "INTEGER", "0", "0"},
                        {"datatype", "TEXT", "0", "0"}});
                if (!result.isValid) return result;
                result = validate(_db, "Suggestion", new String[][]{
                        {"name", "TEXT", "1", "1"}, {"searchkey", "TEXT", "1", "0"}, {"type", "TEXT", "0", "0"},
                        {"time", "INTEGER", "1", "0"}});
                if (!result.isValid) return result;
                return validate(_db, "CacheModel", new String[][]{
                        {"id", "TEXT", "1", "1"}, {"data", "TEXT", "1", "0"}, {"last_updated", "TEXT", "1", "0"},
                        {"expired", "TEXT", "1", "0"}});
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static final String IDENTITY_HASH = "7a1c3f0e9b2d4c6a8e5f1b3d7c9a2e4f";
    private static final String LEGACY_HASH = "3e5a7c9b1d2f4a6c8e0b2d4f6a8c0e1b";

    /**
     * Compares a table as found with the columns the entity expects: name, type, NOT NULL and primary
     * key position.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String[][] columns) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
        for (String[] c : columns) {
            _columns.put(c[0], new TableInfo.Column(c[0], c[1], "1".equals(c[2]), Integer.parseInt(c[3]), null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _expected = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, table);
        if (!_expected.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + AppDatabase.class.getName() + ").\n"
                    + " Expected:\n" + _expected + "\n"
                    + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Ringtone", "Suggestion", "CacheModel");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Ringtone`");
            _db.execSQL("DELETE FROM `Suggestion`");
            _db.execSQL("DELETE FROM `CacheModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RingtoneDao.class, RingtoneDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SuggestionDao.class, SuggestionDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public RingtoneDao ringtoneDAO() {
        if (_ringtoneDao != null) {
            return _ringtoneDao;
        }
        synchronized (this) {
            if (_ringtoneDao == null) {
                _ringtoneDao = new RingtoneDaoImpl(this);
            }
            return _ringtoneDao;
        }
    }

    @Override
    public SuggestionDao suggestionDao() {
        if (_suggestionDao != null) {
            return _suggestionDao;
        }
        synchronized (this) {
            if (_suggestionDao == null) {
                _suggestionDao = new SuggestionDao_Impl(this);
            }
            return _suggestionDao;
        }
    }

    @Override
    public CacheDao cacheDao() {
        if (_cacheDao != null) {
            return _cacheDao;
        }
        synchronized (this) {
            if (_cacheDao == null) {
                _cacheDao = new CacheDao_Impl(this);
            }
            return _cacheDao;
        }
    }
}
