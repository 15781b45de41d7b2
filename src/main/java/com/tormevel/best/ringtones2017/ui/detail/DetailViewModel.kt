/*
 * Drives a ringtone detail screen. It prefetches the ringtone into the app cache, then either
 * hands a chosen ringtone type to the set-ringtone use case or turns the cached copy into a saved
 * download, downloading again when no cached file is ready. The atomic flag isFileCacheDownloading
 * links the two steps: downloadCache raises it and its callbacks clear it, while the copy step
 * polls it before looking for the file. Since the flag starts true, a download request only gets
 * past the wait once some cache download has reported back. Outcomes reach the screen through
 * navigator calls, and the extension at the end points a Ringtone at the same cached path.
 */
package com.tormevel.best.ringtones2017.ui.detail

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.common.CommonUtils
import app.core.AppSession
import app.data.dao.RingtoneDao
import app.usecase.DetailRingtoneUseCase
import app.usecase.DownloadParams
import app.usecase.SetRingtoneParams
import app.usecase.SetRingtoneUseCase
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import com.tormevel.best.ringtones2017.data.model.RingSetType.RingType
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult
import com.tp.tracking.event.StatusType
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailViewModel(
    private val detailRingtoneUseCase: DetailRingtoneUseCase,
    private val setRingtoneUseCase: SetRingtoneUseCase,
    val ringtoneDao: RingtoneDao
) : BaseViewModel<RingtoneDetailListener>() {
    /**
     * Stamped with the current time in milliseconds each time onSetRingtone starts a download
     * request.
     */
    var download_wait_time: Long = 0
    var typeDownloadFavorite: Int? = null

    /**
     * Integer codes the screen passes to onSetRingtone. Codes 0 to 4 map to RingType values.
     * DOWNLOAD_FAVORITE (5) only serves as the update kind in setDBFavorite, and onSetRingtone
     * returns early if it receives 5.
     */
    interface RingTypeConstant {
        companion object {
            const val ALARM = 0
            const val NOTIFICATION = 1
            const val RINGTONE = 2
            const val CONTACT = 3
            const val DOWNLOAD = 4
            const val DOWNLOAD_FAVORITE = 5
        }
    }


    /**
     * Both are read from the session when the view model is built. downloadCache and onSetRingtone
     * later replace setRingtone, but ringName keeps the first name.
     */
    var setRingtone: Ringtone = AppSession.getInstance().currentRingtone
    var ringName: String? = AppSession.getInstance().currentRingtone.name

    private val TAG_NAME = "DetailViewModel"

    /**
     * Starts true, so a copy request made before any cache download has reported back keeps
     * polling.
     */
    var isFileCacheDownloading: AtomicBoolean = AtomicBoolean(true)

    /**
     * Rebuilds the cache path from the ringtone name and the download type's short name and
     * folder. processCopyFileOrRetryDownload falls back to this same path, and ensureRingtoneFile
     * checks it. Any exception is logged and swallowed, including the one thrown by the non-null
     * assertion on a missing name.
     */
    fun deleteFileCache(ring: Ringtone) {
        try {
            val ringSetType = RingSetType(RingType.DOWNLOAD)
            val keepName = CommonUtils.buildMp3FileName(ring.name!!, ringSetType.shortName)
            val cache = CommonUtils.ensureDirectories(MainApplication.getInstance().cacheDir, ringSetType.folder)
            val file = File(cache, keepName)
            if (AppUtils.isFileReady(file)) {
                file.delete()
            }
        } catch (e: Exception) {
            TaggedLogger.logException("AppUtils", e, "deleteFileCache error")
        }
    }

    /**
     * Deletes the saved public copy of setRingtone rather than the cached one. On Android 10 (Q)
     * and later it lives under the external Ringtones directory, and on older versions under the
     * download type's folder, which matches where the retry branch looks. Returns at once when the
     * name is null or empty.
     */
    fun deleteFileDownFail() {
        if (setRingtone == null || setRingtone!!.name.isNullOrEmpty())
            return
        try {
            val ringSetType = RingSetType(RingType.DOWNLOAD)
            val keepName = CommonUtils.buildMp3FileName(setRingtone!!.name!!, ringSetType.shortName)
            val cache = CommonUtils.ensureDirectories(
                Environment.getExternalStorageDirectory(),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Environment.DIRECTORY_RINGTONES
                } else {
                    ringSetType.folder
                }
            )
            val file = File(cache, keepName)
            if (AppUtils.isFileReady(file)) {
                file.delete()
            }
        } catch (e: Exception) {
            TaggedLogger.logException("AppUtils", e, "deleteFileCache error")
        }
    }


    /**
     * The flag is raised before the launch so a copy step that starts polling right away still
     * waits.
     */
    fun downloadCache(downloadRing: Ringtone) {
        TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>Download cache start....")
        isFileCacheDownloading.set(true)
        val d = RingSetType(RingType.DOWNLOAD)
        setRingtone = downloadRing
        viewModelScope.launch(Dispatchers.IO) {
            detailRingtoneUseCase(
                DownloadParams(downloadRing, d),
                viewModelScope
            ) {
                // Both outcomes clear the flag. After a failed cache download, a waiting copy step
                // therefore goes on, finds no ready file and retries the download.
                it.fold({
                    isFileCacheDownloading.set(false)
                    TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>navigator.download cache Fail")
                }, {
                    isFileCacheDownloading.set(false)
                    TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>navigator.download completed")
                })
            }
        }
    }


    /**
     * Maps the screen's code to a RingType. For example, code 3 becomes CONTACT and contactUri
     * goes along with it. setRingtone is updated even when the code is unrecognized and the method
     * returns. DOWNLOAD goes to the copy-or-retry path, and every other type goes to the
     * set-ringtone use case.
     */
    fun onSetRingtone(type: Int, settingRingtone: Ringtone, contactUri: Uri?) {
        setRingtone = settingRingtone
        val ringType = when (type) {
            RingTypeConstant.ALARM -> RingType.ALARM
            RingTypeConstant.NOTIFICATION -> RingType.NOTIFICATION
            RingTypeConstant.RINGTONE -> RingType.RINGTONE
            RingTypeConstant.CONTACT -> RingType.CONTACT
            RingTypeConstant.DOWNLOAD -> RingType.DOWNLOAD
            else -> return // Early return for unrecognized types
        }

        if (ringType == RingType.DOWNLOAD) {
            download_wait_time = System.currentTimeMillis()
            val ringSetType = RingSetType(ringType)
            processCopyFileOrRetryDownload(settingRingtone, ringSetType)
        } else {
            // Handle setting the ringtone
            setRingtoneUseCase(
                SetRingtoneParams(settingRingtone, RingSetType(ringType), contactUri),
                viewModelScope
            ) { resultType ->
                resultType.fold({
                    // The failure result carries only the requested type, rebuilt from ringType.
                    val result = SetRingtoneResult().apply {
                        this.ringSetType = RingSetType(ringType)
                    }
                    navigator.setRingtoneFail(result)
                }, {
                    navigator.setRingtoneSuccess(it)
                })
            }
        }
    }

    /**
     * Marks the update kind as a download and asks the use case to send the request. Both outcomes
     * are ignored, so the navigator hears nothing back.
     */
    fun sendRequestDownloadDone(
        ringtone: Ringtone
    ) {
        typeDownloadFavorite = RingTypeConstant.DOWNLOAD
        detailRingtoneUseCase(
            DownloadParams(
                ringtone = ringtone,
                isSendRequest = true
            ),
            viewModelScope
        ) {
            it.fold({
            }, {
            })
        }
    }

    fun setDBFavorite(ringtone: Ringtone) {
        // Records this as a favorite update; the callback below passes the same kind to the
        // navigator.
        typeDownloadFavorite = RingTypeConstant.DOWNLOAD_FAVORITE
        detailRingtoneUseCase(
            DownloadParams(
                ringtone = ringtone,
                updateFavorite = true
            ),
            viewModelScope
        ) {
            // A failure is ignored; only a successful update reaches the navigator, tagged
            // DOWNLOAD_FAVORITE.
            it.fold({}, {
                navigator.callbackUpdateRingtone(it, RingTypeConstant.DOWNLOAD_FAVORITE)
            })
        }
    }

    fun updateDBDownload(ringtone: Ringtone) {
        // Records this as a download update; the callback below passes the same kind to the
        // navigator.
        typeDownloadFavorite = RingTypeConstant.DOWNLOAD
        detailRingtoneUseCase(
            DownloadParams(
                ringtone = ringtone,
                updateDownload = true
            ),
            viewModelScope
        ) {
            // As in setDBFavorite, failure is silent and success is reported with the DOWNLOAD
            // kind.
            it.fold({}, {
                navigator.callbackUpdateRingtone(it, RingTypeConstant.DOWNLOAD)
            })
        }
    }

    /**
     *  Waits for the cache download, then copies the cached file to the ringtone folder,
     *  or downloads the ringtone again when no cached file is ready.
     */
    private fun processCopyFileOrRetryDownload(c: Ringtone, d: RingSetType) {
        // Runs on the IO dispatcher because it sleeps, touches files and may copy data.
        viewModelScope.launch(Dispatchers.IO) {
            TaggedLogger.logDebug(
                TAG_NAME, ">>>>>>>>>>>>>processCopyFileOrRetryDownload start...." + isFileCacheDownloading.get()
            )
            // Polls every 500 ms. After the flag clears it waits one more 500 ms, so a wait is
            // always at least 500 ms.
            while (isFileCacheDownloading.get()) {
                kotlinx.coroutines.delay(500)
            }
            kotlinx.coroutines.delay(500)
            TaggedLogger.logDebug(TAG_NAME, ">>>>>>>>>>>>>processCopyFileOrRetryDownload after delay....")
            val keepName = CommonUtils.buildMp3FileName(c.name!!, d.shortName)
            // Uses the ringtone's own file path when it has one. Otherwise it uses the cache path
            // built the same way as in deleteFileCache, from the name and the download type's
            // short name.
            val file: File = c.file?.let { File(it) }
                ?: File(CommonUtils.ensureDirectories(MainApplication.getInstance().cacheDir, d.folder), keepName)
            TaggedLogger.logDebug(TAG_NAME, "Processing Copy File or Down retry ${file.absolutePath}  :: isExitss ${AppUtils.isFileReady(file)}")
            // Same name as keepName. Here it names the target file in the public folder.
            val keepNameDown = CommonUtils.buildMp3FileName(c.name!!, d.shortName)

            if (AppUtils.isFileReady(file)) {
                // copy the cached file to the ringtone folder
                TaggedLogger.logDebug(TAG_NAME, "Processing Copy File")
                viewModelScope.launch(Dispatchers.IO) {
                    // On Q and later, the file is copied to the MediaStore only when the target is
                    // missing or empty. A non-empty existing copy is reused as it is.
                    val copyFile: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val downloadRingDir = CommonUtils.ensureDirectories(
                            Environment.getExternalStorageDirectory(), Environment.DIRECTORY_RINGTONES
                        )
                        val exitsingFile = File(downloadRingDir, keepNameDown)

                        if (!exitsingFile.exists() || exitsingFile.length() <= 0) {
                            AppUtils.copyFileToMediaStore(MainApplication.getInstance(), file, exitsingFile)
                        }
                        exitsingFile
                    } else
                        AppUtils.saveRingtoneFile(c, file, d)!!

                    // On success the ringtone is switched to the local copy and marked offline
                    // (online = 0) before it is handed to the navigator.
                    if (AppUtils.isFileReady(copyFile)) {
                        c.file = copyFile.absolutePath // create file success
                        c.online = 0
                        if (c.file.isNullOrEmpty()) {
                            TaggedLogger.logDebug(TAG_NAME, ">>>>copy copyRing.file 1 = null")
                            navigator.downloadFail()
                        } else {
                            TaggedLogger.logDebug(TAG_NAME, ">>>>RetryOrCopy Success 1 ${c.file}")
                            navigator.downloadSuccess(c)
                        }
                    } else {
                        TaggedLogger.logDebug(TAG_NAME, "download copy fail")
                        navigator.downloadFail()
                    }
                }

            } else {
                // retry download
                TaggedLogger.logDebug(TAG_NAME, "Processing Retry Download")

                // Flags the ringtone as a retry before the download. Unlike the other use case
                // calls, this one passes no scope.
                c.retryDown = StatusType.OK
                detailRingtoneUseCase(
                    DownloadParams(
                        ringtone = c,
                        ringSetType = d,
                        isRetryDownload = true
                    )
                ) {
                    it.fold({
                        TaggedLogger.logDebug(TAG_NAME, "downloadFail")
                        navigator.downloadFail()
                    }, {
                        TaggedLogger.logDebug(TAG_NAME, ">>>>>Retry Download success file ${it.file}")

                        // If the retried download comes back without a path, the code adopts a
                        // non-empty file with the same name in the public folder, the path
                        // deleteFileDownFail removes. Only if no such file exists is the download
                        // reported as failed.
                        if (it.file.isNullOrEmpty()) {
                            val downloadRingDir = CommonUtils.ensureDirectories(
                                Environment.getExternalStorageDirectory(),
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Environment.DIRECTORY_RINGTONES
                                } else {
                                    d.folder
                                }
                            )
                            val exitsingFile = File(downloadRingDir, keepNameDown)
                            if (exitsingFile.exists() && exitsingFile.length() > 0) {
                                it.file = exitsingFile.absolutePath
                            }
                        }
                        if (it.file.isNullOrEmpty()) {
                            TaggedLogger.logDebug(TAG_NAME, ">>>>>RetryDownload copy ring.file fail = null")
                            navigator.downloadFail()
                        } else {
                            TaggedLogger.logDebug(TAG_NAME, ">>>>>RetryDownload Copy File Success ${it.file}")
                            navigator.downloadSuccess(it)
                        }
                    })
                }
            }

        }

    }

    fun onClickBack() {
        navigator.onClickBack()
    }

    fun onClickReport() {
        navigator.onClickReport()
    }


    /**
     * Passes the position through unchanged.
     */
    fun onSettingRingClick(pos: Int) {
        navigator.onSettingRingClick(pos)
    }


}


/**
 * Points file at the copy the cache download left (cacheDir, download folder, the file
 * DetailViewModel.deleteFileCache removes) when that copy is there; otherwise file stays as it is.
 */
fun Ringtone.ensureRingtoneFile() {
    val d = RingSetType(RingType.DOWNLOAD)
    val folder = CommonUtils.ensureDirectories(MainApplication.getInstance().cacheDir, d.folder)
    // The cache folder is ensured before the name check, so it is created even when the name is
    // null and the function returns.
    val cached = File(folder, CommonUtils.buildMp3FileName(name ?: return, d.shortName))
    if (AppUtils.isFileReady(cached)) file = cached.absolutePath
}
