/*
 * Extracts a zip archive bundled as a raw resource into a files folder under the app cache, then
 * loads notification statistics through NotifyDataLoader. As a WorkManager Worker, doWork calls
 * unzipDataFile and always reports success. Extraction errors are logged instead of failing the
 * work. The unzipped preference flag records whether every entry was written.
 */
package com.tormevel.best.ringtones2017.notification.util

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common.CommonUtils
import app.notify2.NotifyDataLoader
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

class UnZipNotifyDataTask(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // doWork already runs on a background thread, so the unzip runs here and success is
        // reported only after it ends.
        unzipDataFile(applicationContext)
        return Result.success()
    }

    private fun unzipDataFile(context: Context) {
        var fis: InputStream? = null
        try {
            // If this returns null, the !! below throws and the catch block logs it, so no entry
            // is written and the flag stays false.
            val parentDir = CommonUtils.ensureDirectories(context.cacheDir, "files")
            fis = context.resources.openRawResource(R.raw.tp_notigy_calendar_content)
            val canonicalPath = parentDir!!.canonicalPath
            val stream = ZipInputStream(fis)
            while (true) {
                // nextEntry returns null after the last entry, which ends the loop; each entry's
                // bytes are then read from this same stream.
                val entry = stream.nextEntry ?: break
                val fileName = entry.name
                val dest = File(canonicalPath, fileName)
                // Canonical paths resolve segments such as .., so an entry named ../x resolves
                // outside parentDir and fails the prefix test below.
                val destCanonicalPath = dest.canonicalPath
                // Reject entries that would be written outside the target directory
                if (!destCanonicalPath.startsWith(canonicalPath)) {
                    // Throwing stops the remaining entries; the catch below logs it, files already
                    // written stay, and the unzipped flag is not set.
                    throw SecurityException("FileZip Invalid")
                }
                if (!dest.exists()) {
                    dest.createNewFile()
                }
                val fos = FileOutputStream(dest)
                val bufos = BufferedOutputStream(fos)
                try {
                    // Copies in 2048-byte chunks; read returns -1 at the end of the current entry,
                    // not the end of the whole archive.
                    val buffer = ByteArray(UNZIP_BUFFER)
                    var len: Int
                    while (true) {
                        len = stream.read(
                            buffer,
                            0,
                            UNZIP_BUFFER
                        )
                        if (len == -1) {
                            break
                        }
                        bufos.write(
                            buffer,
                            0,
                            len
                        )
                    }
                    stream.closeEntry()
                    // Closing the buffered stream writes its last partial chunk through to the
                    // file before the next entry opens.
                    bufos.close()
                    fos.flush()
                } finally {
                    // Releases the file handle even when a read or write throws partway through an
                    // entry.
                    fos.close()
                }
            }

            stream.close()
            // Reached only when every entry was copied without an exception.
            AppPreferencesHelper.getInstance().isUnZipRawData = true
        } catch (e: java.lang.Exception) {
            TaggedLogger.instance.logException(
                TAG_NAME,
                e,
                "unzipDataFile Error"
            )
            try {
                // On success, stream.close above has already closed this resource stream through
                // the ZipInputStream, so it is closed here only after a failure.
                fis?.close()
            } catch (closeError: java.lang.Exception) {
                TaggedLogger.instance.logException(
                    TAG_NAME,
                    closeError,
                    "unzipDataFile Error"
                )
            }
        }
        // This runs whether extraction finished or threw; the unzipped flag is set only when it
        // finished.
        NotifyDataLoader.loadStatistics(context)
    }


    companion object {
        private const val TAG_NAME = "UnZipNotifyDataTask"

        private const val UNZIP_BUFFER = 2048
    }
}
