/*
 * Reads and writes the cache table through Room. insert stores rows with INSERT OR REPLACE, delete
 * removes rows by id, and findById and getAll map rows through the shared read helper. Each read
 * releases its cursor and pooled query in finally. Each write runs in its own transaction, so a
 * batch is stored or dropped as a whole.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormevel.best.ringtones2017.data.db.entity.CacheModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to the CacheModel table (cached server answers). The calls run on the caller's thread
 * (the database allows main-thread queries).
 */
public final class CacheDao_Impl extends CacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CacheModel> __insertionAdapterOfCacheModel;
    private final EntityDeletionOrUpdateAdapter<CacheModel> __deletionAdapterOfCacheModel;

    public CacheDao_Impl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        // Columns bind in the INSERT's order: 1 id, 2 data, 3 last_updated (from getCreatedAt), 4
        // expired. Because of OR REPLACE, inserting an id that is already stored overwrites that
        // row instead of failing.
        this.__insertionAdapterOfCacheModel = new EntityInsertionAdapter<CacheModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheModel model) {
                bindNullable(statement, 1, model.getId());
                bindNullable(statement, 2, model.getData());
                bindNullable(statement, 3, model.getCreatedAt());
                bindNullable(statement, 4, model.getExpired());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CacheModel` (`id`,`data`,`last_updated`,`expired`) VALUES (?,?,?,?)";
            }
        };
        // This binds only the id, so delete matches rows by id alone and ignores the data and
        // dates on the passed model.
        this.__deletionAdapterOfCacheModel = new EntityDeletionOrUpdateAdapter<CacheModel>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CacheModel model) {
                bindNullable(statement, 1, model.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `CacheModel` WHERE `id` = ?";
            }
        };
    }

    /**
     * A null field becomes SQL NULL, because bindString does not take null.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public CacheModel findById(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CacheModel WHERE id = ? LIMIT 1", 1);
        // This follows the same null rule as bindNullable. With NULL bound, id = ? matches no row,
        // so findById(null) gives null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<CacheModel> rows = read(cursor);
            // No row gives null.
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            // The cursor is closed and the query is handed back to Room's pool even when reading
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<CacheModel> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CacheModel", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return read(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static List<CacheModel> read(Cursor cursor) {
        // Indexes are looked up by name, so SELECT * works whatever the column order. A missing
        // column throws.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
        int expiredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expired");
        // The list is sized from the row count. An empty result gives an empty list, never null.
        List<CacheModel> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            list.add(new CacheModel(
                    cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                    cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex),
                    cursor.isNull(updatedIndex) ? null : cursor.getString(updatedIndex),
                    cursor.isNull(expiredIndex) ? null : cursor.getString(expiredIndex)));
        }
        return list;
    }

    @Override
    public void delete(List<CacheModel> listCache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This issues the DELETE once per model. An empty list changes nothing and still
            // commits.
            __deletionAdapterOfCacheModel.handleMultiple(listCache);
            // Without this call, endTransaction rolls back every delete done so far.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(CacheModel... caches) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction. If one insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the earlier inserts too.
            __insertionAdapterOfCacheModel.insert(caches);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Every column is a plain string, so no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
