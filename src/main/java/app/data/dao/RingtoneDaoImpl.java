/*
 * Stores and reads ringtone rows in an SQLite table named Ringtone through Room, mapping each row
 * to and from a Ringtone object over eight columns. The constructor builds one insertion adapter,
 * one deletion adapter, one update adapter and two shared UPDATE statements, and the later methods
 * reuse them. Every method hands its work to CoroutinesRoom.execute, which suspends the caller and
 * runs a Callable on Room's executor. Reads pass false plus a cancellation signal and turn cursor
 * rows into Ringtone objects or one scalar. Writes pass true and also wrap their statement in an
 * explicit begin, mark-successful and end transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access object over one RoomDatabase. Every field is final and set once in the constructor,
 * and each method reads these fields instead of building statements per call.
 */
public final class RingtoneDaoImpl implements RingtoneDao {
    /**
     * Deletes by key only: its bind fills the single id placeholder and ignores every other
     * property.
     */
    private final EntityDeletionOrUpdateAdapter<Ringtone> __deletionAdapterOfRingtone;
    /**
     * Writes all eight columns. Its bind order must match the column list in its INSERT text.
     */
    private final EntityInsertionAdapter<Ringtone> __insertionAdapterOfRingtone;
    private final RoomDatabase __db;
    /**
     * Rewrites all eight columns of the row whose id_ring equals the object's id.
     */
    private final EntityDeletionOrUpdateAdapter<Ringtone> __updateAdapterOfRingtone;
    /**
     * Cached statement that Room hands out by acquire and takes back by release, so repeated
     * favorite-and-online updates reuse one compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteAndOnline;
    /**
     * Same acquire and release cycle as the statement above, for the favorite flag alone.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    /**
     * Only creates the adapters and statements; nothing touches the database until a method runs a
     * Callable.
     */
    public RingtoneDaoImpl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        this.__insertionAdapterOfRingtone = new EntityInsertionAdapter<Ringtone>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Ringtone ringtone) {
                // Placeholders are 1-based and follow the column order in createQuery: id_ring,
                // name, url, is_online, file, is_favorite, isVip, datatype. A null string property
                // becomes SQL NULL rather than a text value.
                if (ringtone.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ringtone.getId());
                }
                if (ringtone.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ringtone.getName());
                }
                if (ringtone.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ringtone.getUrl());
                }
                // is_online and is_favorite are read as primitives with no null branch, so they
                // are always bound as integers.
                supportSQLiteStatement.bindLong(4, ringtone.getOnline());
                if (ringtone.getFile() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ringtone.getFile());
                }
                supportSQLiteStatement.bindLong(6, ringtone.getFavorite());
                // isVip is nullable. A null stays NULL in the table, and a set value is stored as
                // its int.
                if (ringtone.getRingVip() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, ringtone.getRingVip().intValue());
                }
                if (ringtone.getDatatype() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, ringtone.getDatatype());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE means a row that would break a table constraint is skipped without an
                // error, leaving the stored row unchanged.
                return "INSERT OR IGNORE INTO `Ringtone` (`id_ring`,`name`,`url`,`is_online`,`file`,`is_favorite`,`isVip`,`datatype`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfRingtone = new EntityDeletionOrUpdateAdapter<Ringtone>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Ringtone ringtone) {
                // A null id binds NULL, and since `id_ring = NULL` is never true in SQL, such a
                // delete removes no rows.
                if (ringtone.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ringtone.getId());
                }
            }

            @Override
            public String createQuery() {
                // Matches on id_ring alone, so the other property values of the passed object play
                // no part in which row goes.
                return "DELETE FROM `Ringtone` WHERE `id_ring` = ?";
            }
        };
        this.__updateAdapterOfRingtone = new EntityDeletionOrUpdateAdapter<Ringtone>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Ringtone ringtone) {
                if (ringtone.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, ringtone.getId());
                }
                if (ringtone.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ringtone.getName());
                }
                if (ringtone.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ringtone.getUrl());
                }
                supportSQLiteStatement.bindLong(4, ringtone.getOnline());
                if (ringtone.getFile() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ringtone.getFile());
                }
                supportSQLiteStatement.bindLong(6, ringtone.getFavorite());
                if (ringtone.getRingVip() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, ringtone.getRingVip().intValue());
                }
                if (ringtone.getDatatype() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, ringtone.getDatatype());
                }
                // The ninth placeholder is the WHERE key and gets the same id as the first. The
                // row therefore keeps its key while its other columns change.
                if (ringtone.getId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, ringtone.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE resolves a constraint conflict raised by the new values by removing
                // the conflicting row instead of failing.
                return "UPDATE OR REPLACE `Ringtone` SET `id_ring` = ?,`name` = ?,`url` = ?,`is_online` = ?,`file` = ?,`is_favorite` = ?,`isVip` = ?,`datatype` = ? WHERE `id_ring` = ?";
            }
        };
        this.__preparedStmtOfUpdateFavoriteAndOnline = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder order is favorite, then online, then id, and
                // updateFavoriteAndDownload binds in exactly that order.
                return "UPDATE Ringtone SET is_favorite = ?, is_online = ? WHERE id_ring = ?";
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the favorite value and placeholder 2 the id, as setFavorite
                // binds them.
                return "UPDATE Ringtone SET is_favorite = ? WHERE id_ring = ?";
            }
        };
    }

    /**
     * Returns, through the continuation, every row whose favorite flag is 1.
     */
    @Override
    public Object getFavorites(Continuation<? super List<Ringtone>> continuation) {
        // LIKE compares text forms, so a stored integer 1 matches because "1" LIKE "1" holds,
        // while 0 or 2 do not. The second argument is 0 because the SQL has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Ringtone where is_favorite LIKE 1", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Ringtone>>() {
            @Override
            public List<Ringtone> call() throws Exception {
                // Passes false so the cursor is not copied and null for the query-level
                // cancellation signal. The cursor is read inside this Callable and closed before
                // it returns.
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are found by name once, before the loop. A missing column throws
                    // here rather than yielding wrong fields later.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_ring");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
                    int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int vipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVip");
                    int datatypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datatype");
                    // The row count is only an initial capacity. An empty result gives an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id, name and url go through the constructor and the other five through
                        // setters. Each nullable column is checked with isNull first, so SQL NULL
                        // becomes Java null.
                        Ringtone ringtone = new Ringtone(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                        ringtone.setOnline(cursor.getInt(onlineIndex));
                        ringtone.setFile(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                        ringtone.setFavorite(cursor.getInt(favoriteIndex));
                        // isVip keeps a null as null instead of collapsing it to 0.
                        ringtone.setRingVip(cursor.isNull(vipIndex) ? null : Integer.valueOf(cursor.getInt(vipIndex)));
                        ringtone.setDatatype(cursor.isNull(datatypeIndex) ? null : cursor.getString(datatypeIndex));
                        arrayList.add(ringtone);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports whether the given id is stored with favorite flag 1.
     */
    @Override
    public Object isFavorite(String id, Continuation<? super Boolean> continuation) {
        // EXISTS yields one row holding 1 or 0. For a null id the row holds 0, because `id_ring =
        // NULL` never matches, and the result is false.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Ringtone WHERE id_ring = ? AND is_favorite LIKE 1)", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean bool = null;
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    // bool stays null only if no row comes back or the value is NULL. Otherwise
                    // any nonzero value maps to true.
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            bool = Boolean.valueOf(value.intValue() != 0);
                        }
                    }
                    // Cleanup is written out on both the return path and the catch path instead of
                    // in a finally block. Any new exit from this try must also close and release.
                    cursor.close();
                    query.release();
                    return bool;
                } catch (Throwable th) {
                    cursor.close();
                    query.release();
                    // The original Throwable is rethrown after cleanup, so the caller's coroutine
                    // sees the query's own error.
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row that has this id and is_online 0. It gives null when no row matches.
     */
    @Override
    public Object getDownloadedRingtone(String id, Continuation<? super Ringtone> continuation) {
        // Combines the id match with is_online LIKE 0, so a row that exists but has is_online 1
        // gives null just like an absent row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Ringtone where id_ring = ? AND is_online LIKE 0", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Ringtone>() {
            @Override
            public Ringtone call() throws Exception {
                Ringtone ringtone;
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_ring");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
                    int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int vipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVip");
                    int datatypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datatype");
                    // Only the first row is mapped, so if several rows matched, the rest would be
                    // ignored.
                    if (cursor.moveToFirst()) {
                        ringtone = new Ringtone(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                        ringtone.setOnline(cursor.getInt(onlineIndex));
                        ringtone.setFile(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                        ringtone.setFavorite(cursor.getInt(favoriteIndex));
                        ringtone.setRingVip(cursor.isNull(vipIndex) ? null : Integer.valueOf(cursor.getInt(vipIndex)));
                        ringtone.setDatatype(cursor.isNull(datatypeIndex) ? null : cursor.getString(datatypeIndex));
                    } else {
                        // No match, including every call with a null id, returns null rather than
                        // throwing.
                        ringtone = null;
                    }
                    return ringtone;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists all rows whose is_online column reads as 0, mapped the same way as getFavorites.
     */
    @Override
    public Object getDownloadedRingtones(Continuation<? super List<Ringtone>> continuation) {
        // The text comparison again: an is_online of 0 matches, while 1 or NULL do not.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from Ringtone where is_online LIKE 0", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Ringtone>>() {
            @Override
            public List<Ringtone> call() throws Exception {
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id_ring");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
                    int fileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int vipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVip");
                    int datatypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datatype");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Ringtone ringtone = new Ringtone(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex));
                        ringtone.setOnline(cursor.getInt(onlineIndex));
                        ringtone.setFile(cursor.isNull(fileIndex) ? null : cursor.getString(fileIndex));
                        ringtone.setFavorite(cursor.getInt(favoriteIndex));
                        ringtone.setRingVip(cursor.isNull(vipIndex) ? null : Integer.valueOf(cursor.getInt(vipIndex)));
                        ringtone.setDatatype(cursor.isNull(datatypeIndex) ? null : cursor.getString(datatypeIndex));
                        arrayList.add(ringtone);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts rows with this id and favorite flag 1. Used as a number, it is 0 for no match and at
     * least 1 otherwise.
     */
    @Override
    public Object countFavorites(String id, Continuation<? super Integer> continuation) {
        // count(*) always returns exactly one row, so for an unknown or null id the result is 0
        // and not null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) from Ringtone where id_ring = ? AND is_favorite LIKE 1", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    // num stays null only if the cursor has no row or the value is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Same EXISTS pattern as isFavorite, but testing is_online 0 instead of the favorite flag.
     */
    @Override
    public Object isDownloaded(String id, Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Ringtone WHERE id_ring = ? AND is_online LIKE 0)", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean bool = null;
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    // Any nonzero value becomes true and 0 becomes false. A null stays null.
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            bool = Boolean.valueOf(value.intValue() != 0);
                        }
                    }
                    // As in isFavorite, cleanup sits on both exits, so any added return path has
                    // to repeat it.
                    cursor.close();
                    query.release();
                    return bool;
                } catch (Throwable th) {
                    cursor.close();
                    query.release();
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * Counts rows for this id with is_online 0. A null id binds NULL and yields 0.
     */
    @Override
    public Object countDownloaded(String id, Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) from Ringtone where id_ring = ? AND is_online LIKE 0", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor cursor = DBUtil.query(RingtoneDaoImpl.this.__db, query, false, null);
                try {
                    // Reading column 0 is fine because the SELECT returns exactly one unnamed
                    // count column.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports an empty list: none of these queries need type converters, since every column maps
     * to a String, int or Integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Sets the favorite flag on the row with this id and returns the number of rows changed.
     */
    @Override
    public Object setFavorite(final String id, final int favorite, Continuation<? super Integer> continuation) {
        // Passing true tells Room this Callable writes, so it runs on the transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Borrows the shared compiled statement. It must be returned by release after use,
                // which the finally block below does.
                SupportSQLiteStatement acquire = RingtoneDaoImpl.this.__preparedStmtOfUpdateFavorite.acquire();
                acquire.bindLong(1, favorite);
                String ringtoneId = id;
                if (ringtoneId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, ringtoneId);
                }
                // Beginning the transaction after binding keeps the binding outside it. If
                // anything throws before setTransactionSuccessful, endTransaction rolls the update
                // back.
                RingtoneDaoImpl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of changed rows, for example 0 when
                    // no row has that id and 1 for a single match.
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    RingtoneDaoImpl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    RingtoneDaoImpl.this.__db.endTransaction();
                    // The statement goes back to the shared pool only after the transaction ends,
                    // whether the update succeeded or threw.
                    RingtoneDaoImpl.this.__preparedStmtOfUpdateFavorite.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Updates both flags of one row in a single statement and returns how many rows changed.
     */
    @Override
    public Object updateFavoriteAndDownload(final String id, final int favorite, final int online, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Binding follows the SQL text: index 1 is favorite, 2 is online and 3 is the id.
                // Swapping any two would write the wrong column.
                SupportSQLiteStatement acquire = RingtoneDaoImpl.this.__preparedStmtOfUpdateFavoriteAndOnline.acquire();
                acquire.bindLong(1, favorite);
                acquire.bindLong(2, online);
                String ringtoneId = id;
                if (ringtoneId == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, ringtoneId);
                }
                RingtoneDaoImpl.this.__db.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    RingtoneDaoImpl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // Order matters here as in setFavorite: the transaction ends first, then the
                    // statement is released.
                    RingtoneDaoImpl.this.__db.endTransaction();
                    RingtoneDaoImpl.this.__preparedStmtOfUpdateFavoriteAndOnline.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row matching the ringtone's id and completes with Unit, so the caller gets no
     * row count.
     */
    @Override
    public Object deleteRingtone(final Ringtone ringtone, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                RingtoneDaoImpl.this.__db.beginTransaction();
                try {
                    // handle binds the object's id into the DELETE and runs it inside the open
                    // transaction.
                    RingtoneDaoImpl.this.__deletionAdapterOfRingtone.handle(ringtone);
                    RingtoneDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RingtoneDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Replaces the stored row with the object's values and returns how many rows changed, for
     * example 0 when the id is not in the table.
     */
    @Override
    public Object updateRingtone(final Ringtone ringtone, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                RingtoneDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows the UPDATE changed, which becomes this
                    // method's result.
                    int handle = RingtoneDaoImpl.this.__updateAdapterOfRingtone.handle(ringtone) + 0;
                    RingtoneDaoImpl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    RingtoneDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one row and returns the row id that SQLite reports for the insert.
     */
    @Override
    public Object insertRingtone(final Ringtone ringtone, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                RingtoneDaoImpl.this.__db.beginTransaction();
                try {
                    // Because the SQL says OR IGNORE, a conflicting row does not throw here. The
                    // existing row is left untouched and the call completes normally.
                    long insertAndReturnId = RingtoneDaoImpl.this.__insertionAdapterOfRingtone.insertAndReturnId(ringtone);
                    RingtoneDaoImpl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    // Ends the transaction on every path, committing only when
                    // setTransactionSuccessful has run.
                    RingtoneDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
