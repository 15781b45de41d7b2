package app.sqlite

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

// Executing SQL with bind arguments this way is not supported.
fun SupportSQLiteDatabase.execSql(sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any?>?) {
    throw UnsupportedOperationException()
}
/**
 * Always returns false, whatever the database's journal mode.
 */
fun SupportSQLiteDatabase.isWriteAheadEnabled(): Boolean {
    return false
}
