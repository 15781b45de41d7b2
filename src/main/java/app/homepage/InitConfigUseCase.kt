/*
 * Fills the shared AppConfig and AppSession with endpoint settings and then checks the running
 * package name. run drains and closes an optional input stream, then writes URLs built from the
 * session's secret key and prefix plus values from a Gson-parsed JsonSetting, and finally calls
 * verifyPackage. The companion's configureUrls writes the REST path templates separately. Both
 * writers lock on the InitConfigUseCase class object, so their AppConfig updates never interleave.
 * AppSession's secret key must already be set before either one runs, because every appid value is
 * built from it.
 */
package app.homepage

import app.config.AppConfig
import app.core.AppSession
import app.tracking.EventTrackingConfig
import app.usecase.AppError
import app.usecase.Result
import app.usecase2.UseCase
import app.usecase2.UseCase.EmptyResult
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.model.CommonInfo
import com.tormevel.best.ringtones2017.data.model.JsonSetting
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class InitConfigUseCase : UseCase<InitConfigUseCase.Params?, EmptyResult?>() {
    data class Params @JvmOverloads constructor(val inputStream: InputStream? = null)

    override suspend fun run(params: Params?): Result<AppError, EmptyResult?> {
        /**
         * A null params fails here with a NullPointerException; Params() with the default null
         * stream skips the stream step.
         */
        val inputStream = params!!.inputStream
        if (inputStream != null) {
            val `in` = BufferedReader(InputStreamReader(inputStream))
            var strL: String?
            try {
                strL = `in`.readLine()
                while (strL != null) {
                    strL.trim()
                    strL = `in`.readLine()
                }
            } catch (e: IOException) {
                TaggedLogger.logException(tag, e, "Error")
            } finally {
                // The stream is closed even when reading it fails, so the caller must not reuse it
                // afterwards.
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * This lock is the same class-object lock that configureUrls uses, so readers never see a
         * half-written mix from the two writers.
         */
        synchronized(InitConfigUseCase::class.java) {
            val secretKey = AppSession.instance.secretKey
            val secretPrefix = AppSession.instance.secretPrefix
            val appConfig = AppConfig
            appConfig.setCountryUrl("https://ipinfo.io/country")
            // concat joins its parts with no separator, so the key sits directly between the base
            // path and the file name.
            appConfig.setFirebaseConfigUrl(concat("https://config.example/configs-sdk28/", secretKey, "gz_data.json"))
            appConfig.setStorageConfigUrl(concat("https://s3-us-west-2.amazonaws.com/configstorage/", secretKey, "gz_data.json"))
            appConfig.setDefaultConfigUrl(concat("https://s3-us-west-2.amazonaws.com/configstorage/default/", secretPrefix, "gz_data.json"))
            val gson: Gson = Gson()
            val result = gson.fromJson<JsonSetting>(SecurityToken.a.a(), JsonSetting.type)

            // If commonInfo is null, each toString() below yields the literal text "null", and
            // that text is stored as the config value rather than left unset.
            val commonInfo: CommonInfo? = result.commonInfo
            appConfig.setCountryCodeUrl(commonInfo?.countryCodeURL.toString())
            appConfig.setServerMin(commonInfo?.servermin.toString())
            appConfig.setServerFailed(commonInfo?.serverFailed.toString())
            appConfig.setStorage(commonInfo?.storage.toString())
            val originStorageFormat = commonInfo?.originStoragePattern.toString()
            // Every "APPID" in the pattern is replaced, for example "x/APPID/y" with key "k"
            // becomes "x/k/y".
            appConfig.setOriginStorageUrl(originStorageFormat.replace("APPID", secretKey))
            // The device id in the session is taken from the endpointMnt field, so it is
            // overwritten on every run.
            AppSession.instance.deviceId = commonInfo?.endpointMnt.toString()
            appConfig.setRingtoneStorageUrl("https://storage.example/ringstorage/")
            // configureUrls writes this same path format too, so whichever of the two runs last
            // leaves the same value.
            appConfig.setRingtonePathFormat("r4/%s")
        }
        /**
         * Any exception thrown by the package check propagates out of run, so no Success is
         * returned when the check fails.
         */
        verifyPackage(inputStream)
        return Result.Success(EmptyResult())
    }

    /**
     * Appends the arguments in order with nothing between them, for example ("a/", "k", "b.json")
     * gives "a/kb.json". With no arguments it returns an empty string.
     */
    private fun concat(vararg strings: String): String {
        var result = ""
        for (s in strings) {
            result += s
        }
        return result
    }

    // Throws unless the running app's package name matches the expected one
    private fun verifyPackage(inputStream: InputStream?) {
        // The writer wraps System.out and is only flushed here, never closed.
        val out = OutputStreamWriter(System.out)
        try {
            out.flush()
        } catch (ignored: IOException) {
        }
        if (inputStream != null) {
            val `in` = BufferedReader(InputStreamReader(inputStream))
            var strL: String?
            try {
                strL = `in`.readLine()
                while (strL != null) {
                    strL.trim()
                    strL = `in`.readLine()
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The expected name is a fixed prefix plus a suffix from EventTrackingConfig. It is
        // compared case-insensitively, so "COM.TORMEVEL.X" matches "com.tormevel.x".
        val packageName = "com.tormevel." + EventTrackingConfig.getPackageSuffix()
        if (!MainApplication.getInstance().packageName.equals(packageName, ignoreCase = true)) {
            throw RuntimeException("Could not connect to server!")
        }
    }

    companion object {
        private val tag: String = "InitPrivateKeyUseCase"

        /**
         * Stores the REST path templates in AppConfig, each with %s placeholders for the caller to
         * fill. Most templates end with the session secret key as appid, fixed when this runs. The
         * apps path uses a constant appid, and the category item path and ringtone path format
         * carry no appid.
         */
        fun configureUrls(inputStream: InputStream?) {
            if (inputStream != null) {
                val `in` = BufferedReader(InputStreamReader(inputStream))
                var strL: String?
                try {
                    strL = `in`.readLine()
                    while (strL != null) {
                        strL.trim()
                        strL = `in`.readLine()
                    }
                } catch (e: IOException) {
                    TaggedLogger.logException(tag, e, "Error")
                } finally {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Uses the same class-object lock as run, so both sets of AppConfig writes are kept
            // apart.
            synchronized(InitConfigUseCase::class.java) {
                val secretKey = AppSession.instance.secretKey
                val appConfig = AppConfig
                appConfig.setBaseUrl("https://api.example/")
                appConfig.setOriginStoragePath("java-storage/storage/rest/originstorage?country=%s&token=%s&appid=" + secretKey)
                appConfig.setSearchPath("%s?q=%s&coll=true&lang=%s&offset=%s&limit=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setKeywordStatisticPath("statistic?topkey=false&lang=%s&type=keyword&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setNotificationsPath("notifies?lang=%s&os=android&firstopen=%s&lastopen=%s&type=%s&sentid=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setDownloadPath("download/%s?type=%s&lang=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setDownloadDataTypePath("download/%s?type=%s&datatype=%s&lang=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setCollectionPath("collection?%s=%s&lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setVipCollectionPath("collectionv2?offline=%s&lang=%s&type=vip&mobileid=%s&token=%s&firstopen=%s&containhome=%s&appid=" + secretKey)
                appConfig.setCategoriesPath("categories?lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setRingtonesPath("ringtones?cat=%s&lang=%s&offset=%s&limit=%s&order=downDate_desc&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setDefaultRingsPath("defaultrings/%s?country=%s&page=%s&config=false&age=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setTopDownloadPath("ringtopdown?lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setTopNewPath("ringtopnew?lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setRequestUpdatePath("requestupdate?lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setNotificationSoundsPath("collection?tag=notificationsounds&lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setTrendsPath("ringtrends?lang=%s&mobileid=%s&token=%s&firstopen=%s&appid=" + secretKey)
                appConfig.setAppsPath("apps?lang=%s&os=android&mobileid=%s&token=%s&appid=YOUR_APP_ID")
                appConfig.setAdClickPath("clickadvertis?advid=%s&lang=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setFaqUrl("https://faq.example/ringtonegz/faq/?country=%s&apptype=%s&devicemodel=%s&mobileid=%s&pkgname=%s&debug=%s&appid=" + secretKey)
                appConfig.setLikePath("like/%s?type=like&lang=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setRequireRingPath("requirering?token=%s&appid=" + secretKey)
                appConfig.setFeedbackPath("feedback?token=%s&appid=" + secretKey)
                appConfig.setCategoryItemPath("categories/%s/%s")
                appConfig.setSharePath("shareringtone/?id=%s&shareby=%s&lang=%s&mobileid=%s&token=%s&appid=" + secretKey)
                appConfig.setRingtonePathFormat("r4/%s")
            }
        }
    }
}
