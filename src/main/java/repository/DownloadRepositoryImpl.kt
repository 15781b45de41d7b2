/*
 * Keeps a local ringtone table and on-device audio files in step with favorite, download and
 * delete actions, and fetches ringtone audio over the network. In each method, the counts from
 * countFavorites and countDownloaded decide whether a row is inserted, updated, re-flagged or
 * deleted. The passed Ringtone is changed in place and then returned. The two download methods
 * pick a cache file under the app cache directory and enqueue a Retrofit call. They then poll a
 * local flag until the callback's coroutine has written the body, copied it through
 * getFileOfDestination and stored the resulting path in ringtone.file.
 */
package repository

import android.os.Build
import android.os.Environment
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import app.common.AppUtils
import app.common.CommonUtils
import app.data.dao.RingtoneDao
import app.metrics.MetricsLoggerHelper
import app.util.TaggedLogger
import app.api.ApiClient
import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

// Concrete implementation of DownloadRepository interface
class DownloadRepositoryImpl(
    private val apiClient: ApiClient,
    private val ringtoneDao: RingtoneDao
) : RingtoneRepository {

    /**
     * Tag passed to every TaggedLogger call in this class.
     */
    private val logTag = "DownloadRepository"

    /**
     * Toggles favorite state: an existing favorite count means removal, otherwise addition. When
     * the ringtone also counts as downloaded, its row stays and only the favorite flag is written.
     * Otherwise the row exists only for the favorite, so removal deletes it and addition inserts
     * it. Only additions are reported to metrics.
     */
    override suspend fun updateFavorite(ringtone: Ringtone): Ringtone {
        // An empty hometype becomes "none" before any insert, so rows written here do not store it
        // empty.
        if (ringtone.hometype.isEmpty()) ringtone.hometype = "none"

        // The DAO reads and writes run on the Default dispatcher, and the caller suspends until
        // they finish.
        withContext(Dispatchers.Default) {
            val countFavorites = ringtoneDao.countFavorites(ringtone.id)
            val countDownloaded = ringtoneDao.countDownloaded(ringtone.id)

            if (countFavorites > 0) {
                // Removing from favorites
                ringtone.favorite = 0
                // Example: removing a favorite with countDownloaded = 2 gives online = 0 and
                // setFavorite(id, 0). With countDownloaded = 0 it gives online = 1, and the row is
                // deleted.
                ringtone.online = if (countDownloaded > 0) 0 else 1

                if (countDownloaded > 0) {
                    ringtoneDao.setFavorite(ringtone.id, 0)
                } else {
                    ringtoneDao.deleteRingtone(ringtone)
                }
            } else {
                // Adding to favorites
                ringtone.favorite = 1
                ringtone.online = if (countDownloaded > 0) 0 else 1

                if (countDownloaded > 0) {
                    ringtoneDao.setFavorite(ringtone.id, 1)
                } else {
                    ringtoneDao.insertRingtone(ringtone)
                }

                // The !! throws if getInstance() returns null; this call is reached only on the
                // add branch.
                MetricsLoggerHelper.getInstance()!!.recordFavorite(ringtone)
            }
        }

        return ringtone
    }

    /**
     * Produces a usable copy at the ringtone destination, reusing a ready cache file when there is
     * one. Unlike downloadFileCache, a ready cache is still passed through getFileOfDestination,
     * so ringtone.file ends up holding the destination path rather than the cache path.
     */
    override suspend fun retryDownloadFile(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope
    ): Ringtone {
        TaggedLogger.logDebug(logTag, "retryDownloadFile start ..............")

        // Cache file name built from the ringtone name and the set type; name!! throws if the
        // ringtone has no name.
        val fileName = CommonUtils.buildMp3FileName(
            ringtone.name!!,
            ringSetType.shortName
        )

        var fileCache: File? = null
        // A previously stored path is tried first. If that file is not ready, the expected path
        // under cacheDir/folder is used instead.
        if (ringtone.file != null) {
            fileCache = File(ringtone.file!!)
        }

        if (!AppUtils.isFileReady(fileCache)) {
            val fileDir = CommonUtils.ensureDirectories(
                MainApplication.getInstance().cacheDir,
                ringSetType.folder
            )

            fileCache = File(fileDir, fileName)
        }

        // Early return when a cache file is already ready: no network call is made, only the copy
        // to the destination.
        if (AppUtils.isFileReady(fileCache)) {
            TaggedLogger.logInfo(
                logTag,
                ">>>>>>>>>>>>>>  file cache đã tồn tại"
            )

            ringtone.file = getFileOfDestination(ringtone, fileCache!!, ringSetType).absolutePath

            return ringtone
        } else {
            var fileCopyResult: File? = null
            var isDownloaded = false

            withContext(Dispatchers.IO) {
                // A non-empty url takes priority; otherwise the path field is sent to the download
                // endpoint.
                val url = if (!ringtone.url.isNullOrEmpty()) {
                    ringtone.url
                } else {
                    ringtone.path
                }

                val downloadUrl = AppConfig.getInstance().apiUrls().downloadUrl(url.toString()).build()
                val call = apiClient.downloadFile(downloadUrl)

                // enqueue returns at once. The callbacks signal completion only through
                // isDownloaded and ringtone.file, which the polling loop below reads.
                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        TaggedLogger.logInfo(
                            logTag,
                            ">>>>>>>>>>>>>>>retry download onFailure"
                        )
                        ringtone.file = null
                        isDownloaded = true
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Writing and copying run as a coroutine in the caller-supplied scope on
                        // Default, not on Retrofit's callback thread.
                        scope.launch(Dispatchers.Default) {
                            if (response.isSuccessful) {
                                TaggedLogger.logDebug(
                                    logTag,
                                    ">>>>>>>>>>>>>>>>retryDownload cache isSuccessful file: $fileCache"
                                )
                                val isWritten = writeBodyToFile(response.body(), fileCache!!)
                                if (!isWritten) AppUtils.deleteFileCache(fileCache)

                                // If the write fails, the partial cache file is deleted above and
                                // no destination copy is attempted, so fileCopyResult stays null.
                                fileCopyResult = if (isWritten) getFileOfDestination(ringtone, fileCache!!, ringSetType) else null

                                if (isWritten && AppUtils.isFileReady(fileCopyResult)) {
                                    // As in downloadFileCache, ringtone.file stores the copied
                                    // destination's path.
                                    ringtone.file = fileCopyResult!!.absolutePath
                                    TaggedLogger.logInfo(
                                        logTag,
                                        ">>>>>>>>>>>>>>>retryDownload Copy & save Success file: ${ringtone.file}"
                                    )
                                } else {
                                    ringtone.file = null
                                    TaggedLogger.logInfo(
                                        logTag,
                                        ">>>>>>>>>>>>>>>isFileExits fileCopyResult = false"
                                    )
                                }
                            } else {
                                ringtone.file = null
                                TaggedLogger.logInfo(
                                    logTag,
                                    ">>>>>>>>>>>>>>>response.isSuccessful = false"
                                )
                            }
                            // Set at the end of both the success and the failure branch, so the
                            // wait loop stops once the response has been handled.
                            isDownloaded = true
                        }
                    }
                })

                // Wait for download to complete or timeout
                var count = 0
                // count runs from 0 to 60, so the loop waits at most 61 × 500 ms ≈ 30.5 s before
                // treating the download as timed out.
                while (!isDownloaded && count <= 60) {
                    delay(500)
                    count++
                }

                // On timeout, the destination copy (if one was made) and the cache file are
                // deleted, the path is cleared and the HTTP call is cancelled.
                if (!isDownloaded) {
                    AppUtils.deleteFileCache(fileCopyResult)
                    AppUtils.deleteFileCache(fileCache)
                    ringtone.file = null
                    call.cancel()
                }
            }

            return ringtone
        }
    }

    /**
     * Acts only when a download is counted. If the ringtone is also a favorite, the row is kept
     * and rewritten with online = 1. Otherwise the row is deleted. Unlike the other DAO-backed
     * methods, it runs on the caller's dispatcher, and it does not touch files on disk.
     */
    override suspend fun deleteDownload(ringtone: Ringtone): Ringtone {
        val countDownloaded = ringtoneDao.countDownloaded(ringtone.id)
        val countFavorites = ringtoneDao.countFavorites(ringtone.id)

        if (countDownloaded > 0) {
            if (countFavorites > 0) {
                ringtone.online = 1
                ringtoneDao.updateRingtone(ringtone)
            } else {
                ringtoneDao.deleteRingtone(ringtone)
            }
        }

        return ringtone
    }

    /**
     * Builds a feedback request with the DOWNLOAD type's shortName and the ringtone's datatype. It
     * returns as soon as the call is enqueued, so the ringtone comes back unchanged and the
     * outcome is only logged.
     */
    override suspend fun sendFeedBackRateApp(ringtone: Ringtone): Ringtone {
        withContext(Dispatchers.IO) {
            val request =
                AppConfig.getInstance().apiUrls().feedbackUrl(
                    ringtone.id,
                    RingSetType(RingSetType.RingType.DOWNLOAD).shortName,
                    ringtone.datatype
                ).build()

            // Send feedback
            apiClient.sendFeedback(request).enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful()) {
                        TaggedLogger.logDebug(
                            logTag,
                            "Send feedback success: ${response.raw()}"
                        )
                    } else {
                        TaggedLogger.logInfo(
                            logTag,
                            "Send feedback not success: $call"
                        )
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    TaggedLogger.logInfo(
                        logTag,
                        t.message,
                        "Send feedback error"
                    )
                }
            })
        }
        return ringtone
    }

    /**
     * Makes sure the audio is downloaded and copied to the ringtone destination. When the stored
     * path or the expected cache path is already ready, nothing is downloaded or copied, and
     * ringtone.file keeps its previous value.
     */
    override suspend fun downloadFileCache(
        ringtone: Ringtone,
        ringSetType: RingSetType,
        scope: CoroutineScope
    ): Ringtone {
        val fileName = CommonUtils.buildMp3FileName(
            ringtone.name!!,
            ringSetType.shortName
        )

        var file: File? = null
        if (ringtone.file != null) {
            file = File(ringtone.file!!)
        }

        // Same cache resolution as in retryDownloadFile: the stored path first, then the expected
        // path under cacheDir/folder.
        if (!AppUtils.isFileReady(file)) {
            val fileDir = CommonUtils.ensureDirectories(
                MainApplication.getInstance().cacheDir,
                ringSetType.folder
            )

            file = File(fileDir, fileName)
        }

        if (!AppUtils.isFileReady(file)) {
            val url = if (!ringtone.url.isNullOrEmpty()) {
                ringtone.url
            } else {
                ringtone.path
            }

            // ringtone.file is cleared before the request. The failure callback, the response
            // coroutine and the timeout branch each replace it with the destination path or null.
            ringtone.file = ""

            var isDownloaded = false

            TaggedLogger.logInfo(
                logTag,
                ">>>>>>>>>>>>>> download cache$url"
            )

            withContext(Dispatchers.IO) {
                val downloadUrl = AppConfig.getInstance().apiUrls().downloadUrl(url.toString()).build()
                val call = apiClient.downloadFile(downloadUrl)

                call.enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        TaggedLogger.logInfo(
                            logTag,
                            ">>>>>>>>>>>>>>>download onFailure"
                        )

                        ringtone.file = null
                        isDownloaded = true
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Runs in the caller's scope on Default. It writes the body into the cache
                        // file, copies it to the destination, and only then sets isDownloaded.
                        scope.launch(Dispatchers.Default) {
                            if (response.isSuccessful) {
                                TaggedLogger.logDebug(
                                    logTag,
                                    ">>>>>>>>>>>>>>>>download cache isSuccessful file: $file"
                                )

                                val isWritten = writeBodyToFile(response.body(), file!!)
                                if (!isWritten) AppUtils.deleteFileCache(file)

                                // A failed write skips the copy, and the cache file has already
                                // been deleted on the line above.
                                val fileCopyResult = if (isWritten) getFileOfDestination(ringtone, file!!, ringSetType) else null

                                if (isWritten && AppUtils.isFileReady(fileCopyResult)) {
                                    // ringtone.file stores the copied destination's path, not the
                                    // cache file's path.
                                    ringtone.file = fileCopyResult!!.absolutePath
                                    TaggedLogger.logInfo(
                                        logTag,
                                        ">>>>>>>>>>>>>>>downloadFileCache down & save Success file: ${ringtone.file}"
                                    )
                                } else {
                                    ringtone.file = null
                                    TaggedLogger.logInfo(
                                        logTag,
                                        ">>>>>>>>>>>>>>>FileCache fileCopyResult isFileExits = false"
                                    )
                                }
                            } else {
                                ringtone.file = null
                                TaggedLogger.logInfo(
                                    logTag,
                                    ">>>>>>>>>>>>>>>response.isSuccessful = false"
                                )
                            }
                            isDownloaded = true
                        }
                    }
                })

                // Wait for download to complete or timeout
                var count = 0
                // Same bounded wait as in retryDownloadFile, up to 61 polls of 500 ms.
                while (!isDownloaded && count <= 60) {
                    delay(500)
                    count++
                }

                if (!isDownloaded) {
                    // On timeout only the cache file is deleted here; then the path is cleared and
                    // the call cancelled.
                    AppUtils.deleteFileCache(file)
                    ringtone.file = null
                    call.cancel()
                }
            }
        } else {
            // Ready-file case: no download and no copy happen, and ringtone.file is returned
            // untouched.
            TaggedLogger.logInfo(
                logTag,
                ">>>>>>>>>>>>>> download file đã tồn tại $file"
            )
        }
        return ringtone
    }

    /**
     * Records a download. When none is counted yet, online is set to 0, and the row is updated if
     * a favorite row already exists or inserted otherwise. When a download is already counted, the
     * row is simply updated with the current fields.
     */
    override suspend fun updateDownload(ringtone: Ringtone): Ringtone {
        if (ringtone.hometype.isEmpty()) ringtone.hometype = "none"

        withContext(Dispatchers.Default) {
            val countDownloaded = ringtoneDao.countDownloaded(ringtone.id)
            val countFavorites = ringtoneDao.countFavorites(ringtone.id)

            // Example: countDownloaded = 0 and countFavorites = 1 updates the existing favorite
            // row with online = 0 instead of inserting a duplicate.
            if (countDownloaded == 0) {
                ringtone.online = 0
                if (countFavorites > 0) {
                    ringtoneDao.updateRingtone(ringtone)
                } else {
                    ringtoneDao.insertRingtone(ringtone)
                }
            } else {
                ringtoneDao.updateRingtone(ringtone)
            }
        }
        return ringtone
    }

    // Copies the cached file into the device's ringtone location
    private fun getFileOfDestination(ringtone: Ringtone, file: File, ringSetType: RingSetType): File {
        val fileName = CommonUtils.buildMp3FileName(
            ringtone.name!!,
            ringSetType.shortName
        )
        val fileOfDestination: File
        // From API 29 (Q), the target path is built under external storage's Ringtones directory
        // and the content is written through copyFileToMediaStore. The File returned is that path,
        // which is constructed before the copy runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val ringtoneDir = CommonUtils.ensureDirectories(
                Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_RINGTONES
            )
            fileOfDestination = File(ringtoneDir, fileName)
            AppUtils.copyFileToMediaStore(MainApplication.getInstance(), file, fileOfDestination)
        } else {
            // Below Q, saveRingtoneFile produces the destination, and !! throws if it returns
            // null.
            fileOfDestination = AppUtils.saveRingtoneFile(ringtone, file, ringSetType)!!
        }
        return fileOfDestination
    }

    // Streams the response body into the given file
    private fun writeBodyToFile(body: ResponseBody?, file: File): Boolean {
        // Returns true only when the whole stream has been read, written and flushed. An
        // IOException while copying, or while closing the streams in the inner finally, yields
        // false.
        return try {
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val buffer = ByteArray(4096)
                body!!.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)
                // Copies in 4096-byte chunks until read returns -1. For example, a 10,000-byte
                // body is written as 4096, 4096 and then 1808 bytes.
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                // Both streams are closed whether or not the copy succeeded; an IOException from
                // closing is caught by the outer try.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }
}
