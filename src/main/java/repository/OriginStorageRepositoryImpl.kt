/*
 * Fetches a JSON storage configuration from the URL held in AppConfig and copies its non-empty
 * fields into the AppConfig singleton. isSyncRequired keeps trying until a parse and save succeed,
 * pausing by a preference-set interval after every attempt. The status field is shared across
 * calls, so only one fetch loop runs at a time and later calls see the finished state. Cancelling
 * the caller's coroutine during a fetch puts status back to START, so a later call can run the
 * loop again.
 */
package repository

import android.text.TextUtils
import app.api.ApiClient
import app.api.ApiResult
import app.config.AppConfig
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.model.OriginStorage
import repository.SyncRepository.SyncState
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class OriginStorageRepositoryImpl(private val apiClient: ApiClient) : SyncRepository {
    private val tag  = "OriginStorageRepository"
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Lifecycle of the fetch: START before any run, RUNNING while the loop is active, FAIL after a
     * failed attempt, DONE once a response has been saved.
     */
    private var status = SyncState.START
    /**
     * Only non-empty fields overwrite AppConfig, so a response that leaves out a field keeps the
     * earlier value. A Gson parse failure throws up to the caller, which records FAIL.
     */
    private fun saveOriginStorage(json: String) {
        val originStorage = Gson().fromJson<OriginStorage>(json, OriginStorage.getType())
        AppConfig.getInstance().apply {
            if (!TextUtils.isEmpty(originStorage.folderSupport)) {
                folderSupport = originStorage.folderSupport
                TaggedLogger.instance.logDebug(tag,">>>>>>>>>>>>>>>>>>>>>>>>originStorage.folderSupport = ${originStorage.folderSupport}")
            }
            if (!TextUtils.isEmpty(originStorage.storageNCVN)) {
                storageNCVN = originStorage.storageNCVN
                TaggedLogger.instance.logDebug(tag,">>>>>>>>>>>>>>>>>>>>>>>>originStorage.storageNCVN = ${originStorage.storageNCVN}")
            }
            if (!TextUtils.isEmpty(originStorage.storageOrigin)) {
                storageOrigin = originStorage.storageOrigin
                TaggedLogger.instance.logDebug(tag,">>>>>>>>>>>>>>>>>>>>>>>>originStorage.storageOrigin = ${originStorage.storageOrigin}")
            }
        }
    }

    override suspend fun isSyncRequired(): Boolean {
        // The preference is multiplied by 1000 for delay(), which takes milliseconds; a preference
        // of 3 gives a 3000 ms pause.
        val timeDelay = (AppPreferencesHelper.getInstance().timeDelay * 1000).toLong()
        TaggedLogger.instance.logDebug(tag,"startGetOriginStorage")
        TaggedLogger.instance.logDebug(tag,"timeDelay=$timeDelay")
        // RUNNING returns false so a second caller does not start another loop. DONE cancels the
        // scope and returns false. START claims the run by moving to RUNNING. Any other state
        // falls through to the loop unchanged.
        when (status) {
            SyncState.RUNNING -> return false
            SyncState.DONE -> {
                scope.cancel()
                return false
            }
            SyncState.START -> status = SyncState.RUNNING
            else -> null
        }
        if (status == SyncState.DONE) {
            return true
        }

        //monitor update
        while (true) {
            // A cancellation resets status to START so the next call is not blocked as RUNNING. It
            // is rethrown so coroutine cancellation still propagates.
            val result = try {
                apiClient.fetchOriginStorage(AppConfig.getInstance().originStorageUrl)
            } catch (e: CancellationException) {
                status = SyncState.START
                throw e
            }

            // Success needs both an ApiResult.Success and a non-empty body. An exception while
            // saving counts as FAIL instead of escaping.
            status = if (result is ApiResult.Success && !TextUtils.isEmpty(result.data)) {
                try {
                    saveOriginStorage(result.data)
                    SyncState.DONE
                } catch (e: Exception) {
                    SyncState.FAIL
                }
            } else {
                SyncState.FAIL
            }

            // The pause follows every attempt, including the successful one, so true comes back
            // only after the delay.
            delay(timeDelay)

            // Attempts repeat with no upper limit until one reaches DONE.
            when (status) {
                SyncState.DONE -> return true
                else -> Unit
            }
        }
    }
    fun cancel() {
        scope.cancel()
    }
}
