/*
 * Keeps a cached widget archive up to date and records favorite changes for the main screen.
 * downloadAndExtractZipFile compares two update times in AppPreferencesHelper. When a new archive
 * is needed, it deletes the old widget.zip, fetches the file through ApiClient on the IO
 * dispatcher, writes it to the cache directory and unpacks its entries there. Each failed attempt
 * adds one to the count exposed as loadWidget, while a success stores the remote update time and
 * calls onReady. updateFavoriteRing hands a ringtone to the use case and publishes the ringtone it
 * returns through ringtone.
 */
package com.tormevel.best.ringtones2017.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.TaggedLogger
import okhttp3.ResponseBody
import app.prefs.AppPreferencesHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.usecase.UpdateFavoriteParam
import app.usecase.UpdateFavoriteUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class MainViewModel(
    private val updateFavoriteUseCase: UpdateFavoriteUseCase,
    val apiService: ApiClient
) : BaseViewModel<Any>() {

    /**
     * Starts at 0 so the value!! reads in the failure paths find a number. Each failure posts the
     * previous value plus one, so two failed attempts leave 2.
     */
    private val countWidget: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val loadWidget: LiveData<Int>
        get() = countWidget

    private val _ringtone: MutableLiveData<Ringtone> = MutableLiveData()

    val ringtone: LiveData<Ringtone>
        get() = _ringtone

    private val TAG_NAME = "MainViewModel"

    /**
     * Returns before any download finishes, because the check and cleanup run on the caller's
     * thread and the network and file work run in viewModelScope coroutines. onReady runs on the
     * caller's thread when the cache is current, but on an IO thread after a fresh download, so
     * callers that touch views must switch threads themselves.
     */
    fun downloadAndExtractZipFile(isLight: Boolean = false, onReady: () -> Unit = {}) {
        TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>>>>>>>>>downloadAndExtractZipFile")

        val appPreferences = AppPreferencesHelper.getInstance()
        // The same widget.zip path is both the download target and the marker that the final check
        // reads to decide success.
        var cacheFile = File(MainApplication.getInstance().cacheDir, "widget.zip")
        // Skip the download when the stored widget update time has reached the remote one and an
        // archive is already cached. Otherwise the archive is fetched again.
        if (appPreferences.lastUpdateTimeWidget >= appPreferences.currentUpdateTimeWidget && cacheFile.exists()) {
            onReady()
            return
        }

        try {
            // The old archive is removed first so that a failed download cannot leave a stale
            // widget.zip that the final existence check would count as success.
            if (cacheFile.exists()) {
                TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>>delete file cache")
                cacheFile.delete()
            }
        } catch (e: IOException) {
            TaggedLogger.instance.logInfo("MainViewModel", e.message)
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val remoteFileName: String = "widget.zip"
                // Trailing slashes are stripped before joining, so a base ending in "files/" and
                // one ending in "files" both give "files/widget.zip".
                val url = appPreferences.urlWidgetStorage.trimEnd('/') + "/" + remoteFileName
                TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>>>>>>>>>url=${url}")
                // enqueue returns at once and the callback runs later, so the surrounding catch
                // covers only building the URL and request, not the download itself.
                apiService.getFile(url).enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        TaggedLogger.instance.logInfo(TAG_NAME, ">>>>>>>>>>>>>>>download onFailure")
                        countWidget.postValue(countWidget.value!! + 1)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>,
                    ) {
                        // An HTTP error status counts as one failure and leaves the cache
                        // untouched.
                        if (!response.isSuccessful()) {
                            countWidget.postValue(countWidget.value!! + 1)
                            return
                        }
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                // Retrieve the response body item
                                val responseBody = response.body()
                                // With a null body nothing is written and widget.zip stays absent
                                // after the earlier delete, so the attempt ends as a failure.
                                responseBody?.byteStream()?.use { input ->
                                    FileOutputStream(cacheFile).use { output ->
                                        input.copyTo(output)
                                    }
                                }
                            } catch (_: IOException) {
                                // A partly written archive is removed so that it is not taken as a
                                // success.
                                cacheFile.delete()
                            }

                            try {
                                if (cacheFile.exists()) {
                                    val zipFile = ZipFile(cacheFile)
                                    zipFile.use { file ->
                                        val entries: Enumeration<out ZipEntry> = file.entries()
                                        while (entries.hasMoreElements()) {
                                            val entry: ZipEntry = entries.nextElement()
                                            // An entry named "img/a.png" resolves under cacheDir
                                            // and is written. An entry named "../x" resolves to
                                            // the parent of cacheDir, fails the prefix check and
                                            // is skipped. The separator appended to the prefix
                                            // also rejects a sibling directory whose name merely
                                            // starts with the cache directory's name.
                                            val entryDestination = File(MainApplication.getInstance().cacheDir, entry.name)
                                            // Skip entries that would be written outside the cache directory
                                            if (!entryDestination.canonicalPath.startsWith(
                                                    MainApplication.getInstance().cacheDir.canonicalPath + File.separator
                                                )
                                            ) {
                                                continue
                                            }
                                            if (entry.isDirectory) {
                                                entryDestination.mkdirs()
                                            } else {
                                                // Parent folders are created because a file entry
                                                // may come before, or without, its directory entry.
                                                entryDestination.getParentFile()?.mkdirs()
                                                file.getInputStream(entry).use { input ->
                                                    entryDestination.outputStream().use { output ->
                                                        input.copyTo(output)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (_: IOException) {
                                // Deleting here turns an unreadable archive into a failure at the
                                // check below, while entries already extracted stay in the cache.
                                cacheFile.delete()
                            }

                            // Success depends only on widget.zip being present and non-empty. A
                            // failed extraction deletes widget.zip above; skipped entries do not
                            // change the outcome.
                            if (cacheFile.exists() && cacheFile.length() > 0) {
                                // Copying the remote time makes the early-return check pass on the
                                // next call, as long as widget.zip still exists.
                                appPreferences.lastUpdateTimeWidget = appPreferences.currentUpdateTimeWidget
                                onReady()
                            } else {
                                countWidget.postValue(countWidget.value!! + 1)
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Any exception while setting up the request counts as one failure.
                TaggedLogger.instance.logDebug(TAG_NAME, ">>>>>>>>>>>>>>>>>>Exception = " + e.message)
                countWidget.postValue(countWidget.value!! + 1)
            }
        }
    }

    /**
     * Updates the ringtone's favorite state and posts the result to [ringtone].
     */
    fun updateFavoriteRing(ring: Ringtone) {
        // The use case is given viewModelScope. A failed result is only logged, so ringtone keeps
        // its previous value.
        updateFavoriteUseCase(UpdateFavoriteParam(ring), viewModelScope) {
            it.fold(
                { TaggedLogger.instance.logDebug(TAG_NAME, "Failed to update Favorite List") },
                { ringtone -> _ringtone.postValue(ringtone) }
            )
        }
    }
}
