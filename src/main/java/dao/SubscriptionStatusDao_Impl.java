/*
 * Implements the subscription DAO over a Room database. Writes go through one insertion adapter
 * and two shared delete statements built in the constructor, and reads go through readAll, which
 * maps each cursor row to a SubscriptionStatus. Suspend methods pass a Callable to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the continuation with
 * its result. getAllFlow instead re-runs the same query whenever the subscriptions table changes.
 * Each write wraps its statement in a transaction that commits only if setTransactionSuccessful is
 * reached.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing2.SubscriptionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the subscriptions table (written by hand in the style of RingtoneDaoImpl: no annotation
 * processor runs). Every suspend call runs on Room's executor and returns through the continuation.
 */
public final class SubscriptionStatusDao_Impl implements SubscriptionStatusDao {
    private final RoomDatabase __db;
    /**
     * Shared by updateAll and saveStatus; its INSERT OR REPLACE overwrites any row whose primary
     * key already exists.
     */
    private final EntityInsertionAdapter<SubscriptionStatus> __insertionAdapterOfSubscriptionStatus;
    /**
     * A shared statement is compiled once, lent out by acquire and taken back by release, so each
     * user must release it in a finally block for the next caller to reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    public SubscriptionStatusDao_Impl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        this.__insertionAdapterOfSubscriptionStatus = new EntityInsertionAdapter<SubscriptionStatus>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`isLocalPurchase`,`email`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`,`isPaused`,`autoResumeTimeMillis`,`cancelReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubscriptionStatus value) {
                // Parameter indexes count from 1 in the order of the column list in createQuery,
                // so reordering that list means renumbering every bind here.
                stmt.bindLong(1, value.getPrimaryKey());
                // The JSON here and the email below may be null and are then bound as SQL NULL.
                if (value.getSubscriptionStatusJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubscriptionStatusJson());
                }
                // Booleans are stored as 1 or 0, and readAll turns any non-zero value back into
                // true.
                stmt.bindLong(3, value.isLocalPurchase() ? 1 : 0);
                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }
                stmt.bindString(5, value.getSku());
                stmt.bindString(6, value.getPurchaseToken());
                stmt.bindLong(7, value.isEntitlementActive() ? 1 : 0);
                stmt.bindLong(8, value.getWillRenew() ? 1 : 0);
                stmt.bindLong(9, value.getActiveUntilMillisec());
                stmt.bindLong(10, value.isFreeTrial() ? 1 : 0);
                stmt.bindLong(11, value.isGracePeriod() ? 1 : 0);
                stmt.bindLong(12, value.isAccountHold() ? 1 : 0);
                stmt.bindLong(13, value.isPaused() ? 1 : 0);
                stmt.bindLong(14, value.getAutoResumeTimeMillis());
                stmt.bindString(15, value.getCancelReason());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM subscriptions";
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM subscriptions WHERE primaryKey = ?";
            }
        };
    }

    /**
     * Runs the shared DELETE in its own transaction. When updateAll calls it, that transaction
     * nests inside the outer one, so nothing commits until the outer transaction ends.
     */
    private void __deleteAll() {
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally, after the transaction ends, so the statement returns to the
            // pool even when the delete throws.
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public Object updateAll(final List<SubscriptionStatus> subscriptions, Continuation<? super Unit> continuation) {
        // true marks the block as transactional: the delete and the inserts commit together, so a
        // failed insert also rolls back the delete.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Delete first, then insert, because the reverse order would wipe the rows
                    // just written; an empty list leaves the table empty.
                    __deleteAll();
                    __insertionAdapterOfSubscriptionStatus.insert(subscriptions);
                    // Reached only when both steps succeed; if either one throws, endTransaction
                    // rolls back both.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __deleteAll();
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object deleteByKey(final int key, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteByKey.acquire();
                // Each call rebinds the key on the shared statement before the transaction begins,
                // so one call's key never carries over to the next.
                stmt.bindLong(1, key);
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByKey.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object saveStatus(final SubscriptionStatus status, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Inserts one row or replaces it by primary key, through the same adapter and
                    // key rule as updateAll.
                    __insertionAdapterOfSubscriptionStatus.insert(status);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<SubscriptionStatus>> getAllFlow() {
        // Acquired once per getAllFlow call and reused for every re-query of that flow, so it
        // cannot be released after a single read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
        // false means the read needs no transaction; the table-name array is what the flow
        // watches, so any write to subscriptions makes it query again and emit a fresh list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"subscriptions"}, new Callable<List<SubscriptionStatus>>() {
            @Override
            public List<SubscriptionStatus> call() throws Exception {
                return readAll(query);
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<SubscriptionStatus>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0);
        // The cancellation signal lets a cancelled coroutine abort the read, and the query is
        // released in finally because it is used only once.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<SubscriptionStatus>>() {
            @Override
            public List<SubscriptionStatus> call() throws Exception {
                try {
                    return readAll(query);
                } finally {
                    query.release();
                }
            }
        }, continuation);
    }

    private List<SubscriptionStatus> readAll(RoomSQLiteQuery query) {
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter, and a
            // missing column throws here instead of yielding wrong values.
            final int iPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
            final int iJson = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionStatusJson");
            final int iLocal = CursorUtil.getColumnIndexOrThrow(cursor, "isLocalPurchase");
            final int iEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int iSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            final int iToken = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            final int iActive = CursorUtil.getColumnIndexOrThrow(cursor, "isEntitlementActive");
            final int iRenew = CursorUtil.getColumnIndexOrThrow(cursor, "willRenew");
            final int iUntil = CursorUtil.getColumnIndexOrThrow(cursor, "activeUntilMillisec");
            final int iTrial = CursorUtil.getColumnIndexOrThrow(cursor, "isFreeTrial");
            final int iGrace = CursorUtil.getColumnIndexOrThrow(cursor, "isGracePeriod");
            final int iHold = CursorUtil.getColumnIndexOrThrow(cursor, "isAccountHold");
            final int iPaused = CursorUtil.getColumnIndexOrThrow(cursor, "isPaused");
            final int iResume = CursorUtil.getColumnIndexOrThrow(cursor, "autoResumeTimeMillis");
            final int iCancel = CursorUtil.getColumnIndexOrThrow(cursor, "cancelReason");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<SubscriptionStatus> result = new ArrayList<SubscriptionStatus>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the column order of the insert: JSON and email are checked with
                // isNull, and each integer flag becomes true when it is non-zero.
                result.add(new SubscriptionStatus(
                        cursor.getInt(iPrimaryKey),
                        cursor.isNull(iJson) ? null : cursor.getString(iJson),
                        cursor.getInt(iLocal) != 0,
                        cursor.isNull(iEmail) ? null : cursor.getString(iEmail),
                        cursor.getString(iSku),
                        cursor.getString(iToken),
                        cursor.getInt(iActive) != 0,
                        cursor.getInt(iRenew) != 0,
                        cursor.getLong(iUntil),
                        cursor.getInt(iTrial) != 0,
                        cursor.getInt(iGrace) != 0,
                        cursor.getInt(iHold) != 0,
                        cursor.getInt(iPaused) != 0,
                        cursor.getLong(iResume),
                        cursor.getString(iCancel)));
            }
            return result;
        } finally {
            // Closed in finally so the cursor is freed even when building a row throws.
            cursor.close();
        }
    }

    /**
     * Returns an empty list because every column is read and written through plain cursor and bind
     * calls, with no type converter.
     */
    public static java.util.List<Class<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
