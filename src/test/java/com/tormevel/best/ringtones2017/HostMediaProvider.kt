package com.tormevel.best.ringtones2017

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileNotFoundException

/**
 * Stands in for the device's media provider (MediaStore, authority "media"), which Robolectric has not: audio rows in
 * memory, each backed by the real file at its DATA path. As on a device, a new row gets a file under its RELATIVE_PATH,
 * and an update of DATA moves the file there. Only what the app's calls use: insert, query by id or "column=?", update,
 * delete, getType, openFile. Registered by HostStartup. (Robolectric takes the contacts provider's updates itself.)
 */
class HostMediaProvider : ContentProvider() {
    private val rows = LinkedHashMap<Long, ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (rows.keys.maxOrNull() ?: 0) + 1
        val row = ContentValues(values ?: ContentValues()).apply { put(MediaColumns._ID, id) }
        if (row.getAsString(MediaColumns.DATA) == null) {
            val folder = row.getAsString(MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_MUSIC
            val name = row.getAsString(MediaColumns.DISPLAY_NAME) ?: "audio_$id"
            row.put(MediaColumns.DATA, File(File(Environment.getExternalStorageDirectory(), folder), name).path)
        }
        rows[id] = row
        return ContentUris.withAppendedId(uri, id)
    }

    private fun matching(uri: Uri, selection: String?, args: Array<out String>?): List<ContentValues> {
        val id = uri.lastPathSegment?.toLongOrNull()
        val column = selection?.substringBefore("=")?.trim()
        return rows.values.filter {
            (id == null || it.getAsLong(MediaColumns._ID) == id) && (column == null || it.getAsString(column) == args!![0])
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val found = matching(uri, selection, args)
        val columns = projection ?: found.flatMap { it.keySet() }.plus(MediaColumns._ID).distinct().toTypedArray()
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val found = matching(uri, selection, args)
        for (row in found) {
            val from = File(row.getAsString(MediaColumns.DATA))
            val to = values?.getAsString(MediaColumns.DATA)?.let(::File)
            if (to != null && to != from && from.exists()) { to.parentFile?.mkdirs(); from.renameTo(to) }
            row.putAll(values)
        }
        return found.size
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val found = matching(uri, selection, args)
        found.forEach { File(it.getAsString(MediaColumns.DATA)).delete(); rows.remove(it.getAsLong(MediaColumns._ID)) }
        return found.size
    }

    override fun getType(uri: Uri): String? =
        matching(uri, null, null).firstOrNull()?.let { it.getAsString(MediaColumns.MIME_TYPE) ?: "audio/mpeg" }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = matching(uri, null, null).firstOrNull() ?: throw FileNotFoundException(uri.toString())
        val file = File(row.getAsString(MediaColumns.DATA))
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
}
