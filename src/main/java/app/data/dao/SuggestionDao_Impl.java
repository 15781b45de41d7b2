/*
 * Runs the search-history SQL on Room's coroutine executor. Each write binds a prepared statement
 * and runs it inside a transaction. The two reads bind a pooled query and pass it to
 * readSuggestions, which maps the rows. Rows are keyed by name: the delete, the insert's existence
 * test and the time update all match on it. The shared insert and update statements must be
 * acquired and released in pairs.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormevel.best.ringtones2017.data.db.entity.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the Suggestion table (the search history). Every call suspends through the given
 * continuation and returns its result through it.
 */
public final class SuggestionDao_Impl implements SuggestionDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<Suggestion> __deletionAdapterOfSuggestion;
    /**
     * Built once per DAO. acquire hands out the compiled statement and release returns it, so each
     * use below releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfInsertSuggestionIfAbsent;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSuggestionTime;

    public SuggestionDao_Impl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        // Only name is bound, so a delete removes the row with that name whatever the Suggestion's
        // other fields hold.
        this.__deletionAdapterOfSuggestion = new EntityDeletionOrUpdateAdapter<Suggestion>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, Suggestion suggestion) {
                if (suggestion.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, suggestion.getName());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Suggestion` WHERE `name` = ?";
            }
        };
        this.__preparedStmtOfInsertSuggestionIfAbsent = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // When a row with this name exists, the SELECT yields no row, so nothing is
                // inserted and that row keeps its searchkey, type and time. A name bound as NULL
                // never equals anything, so for it the test passes and the row is inserted.
                return "INSERT OR REPLACE INTO Suggestion (name, searchkey, type, time) SELECT ?, ?, ?, ? WHERE NOT EXISTS (SELECT * FROM Suggestion WHERE name = ?)";
            }
        };
        this.__preparedStmtOfUpdateSuggestionTime = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE Suggestion SET time = ? WHERE name = ?";
            }
        };
    }

    @Override
    public Object deleteSuggestion(final Suggestion history, Continuation<? super Unit> continuation) {
        // Passing true runs the block as a write on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SuggestionDao_Impl.this.__db.beginTransaction();
                try {
                    SuggestionDao_Impl.this.__deletionAdapterOfSuggestion.handle(history);
                    // Success is marked before endTransaction. If handle throws, this step is
                    // skipped and endTransaction rolls the delete back.
                    SuggestionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SuggestionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchSuggestions(String name, Continuation<? super List<Suggestion>> continuation) {
        // This is a substring match: "ring" becomes %ring% and matches "Best ringtone". SQLite's
        // LIKE ignores ASCII case and treats a typed % or _ as a wildcard. A null name makes the
        // whole pattern NULL, so no row matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Suggestion WHERE name LIKE '%' || ? || '%'", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // Passing false marks this as a plain read. The cancellation signal lets coroutine
        // cancellation abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Suggestion>>() {
            @Override
            public List<Suggestion> call() throws Exception {
                return readSuggestions(query);
            }
        }, continuation);
    }

    @Override
    public Object insertSuggestionIfAbsent(final String name, final String searchKey, final String type, final long time, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                SupportSQLiteStatement acquire = SuggestionDao_Impl.this.__preparedStmtOfInsertSuggestionIfAbsent.acquire();
                // Bind order follows the placeholders: name, searchkey, type, time, then name again
                // for the NOT EXISTS test.
                if (name == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, name);
                }
                if (searchKey == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, searchKey);
                }
                if (type == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, type);
                }
                acquire.bindLong(4, time);
                if (name == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, name);
                }
                SuggestionDao_Impl.this.__db.beginTransaction();
                try {
                    // This is the new row id. When the name already existed, no row is inserted
                    // and executeInsert returns -1.
                    Long rowId = Long.valueOf(acquire.executeInsert());
                    SuggestionDao_Impl.this.__db.setTransactionSuccessful();
                    return rowId;
                } finally {
                    SuggestionDao_Impl.this.__db.endTransaction();
                    // The release runs after endTransaction and also when executeInsert throws, so
                    // the shared statement is handed back either way.
                    SuggestionDao_Impl.this.__preparedStmtOfInsertSuggestionIfAbsent.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSuggestionTime(final String name, final long time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = SuggestionDao_Impl.this.__preparedStmtOfUpdateSuggestionTime.acquire();
                acquire.bindLong(1, time);
                if (name == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, name);
                }
                SuggestionDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count is dropped, so a name with no row changes nothing and
                    // raises no error.
                    acquire.executeUpdateDelete();
                    SuggestionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SuggestionDao_Impl.this.__db.endTransaction();
                    SuggestionDao_Impl.this.__preparedStmtOfUpdateSuggestionTime.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getRecentSuggestions(Continuation<? super List<Suggestion>> continuation) {
        // Returns the eight newest searches, newest first. Rows with equal time come back in no
        // fixed order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Suggestion ORDER BY time DESC LIMIT 8", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Suggestion>>() {
            @Override
            public List<Suggestion> call() throws Exception {
                return readSuggestions(query);
            }
        }, continuation);
    }

    /**
     * Reads every row of the query into Suggestions, then closes the cursor and releases the pooled
     * query.
     */
    private List<Suggestion> readSuggestions(RoomSQLiteQuery query) {
        // With false, the cursor is not copied into memory first, so it is read and closed here.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column indices are looked up by name once. A missing column throws instead of
            // reading the wrong field.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchkey");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            // getCount sizes the list up front, for example at most 8 for recent suggestions.
            List<Suggestion> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new Suggestion(
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.isNull(searchKeyIndex) ? null : cursor.getString(searchKeyIndex),
                        cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex),
                        cursor.getLong(timeIndex)));
            }
            return list;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's pool, and it must not be used afterwards. This
            // is why each call acquires a fresh one.
            query.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps to a String or a long.
        return Collections.emptyList();
    }
}
