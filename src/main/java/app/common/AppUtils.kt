/*
 * Gathers app-wide helpers: runtime-permission arrays and checks, ad gating, store and share
 * intents, a blocking HTTP fetch, ringtone file copies to external storage and MediaStore, and
 * toggling the splash activity component. Nothing here holds its own state; each helper reads or
 * writes shared singletons (AppConfig, AppPreferencesHelper, BillingManager, MainApplication) at
 * call time. Several helpers feed each other: openHomeApp opens the featured app through
 * openStoreLink and then sends its click URL through fetchUrlContent. The permission checks all go
 * through hasPermissions.
 */
package app.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import components.ComponentUtils
import app.config.AppConfig
import app.checksum.Crc32Util
import app.util.TaggedLogger as AppLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import app.prefs.AppPreferencesHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlin.properties.Delegates

object AppUtils {

    /**
     * Returns the object itself, so callers can use an instance-style accessor.
     */
    val instance get() = this

    /** Event tracking runs once the app has its event tracker (MainApplication.eventTrackingManager, injected at start). */
    fun isTrackingEnabled(): Boolean = MainApplication.getInstance().hasEventTracker()

    /** Sends a click-tracking request (ad or more-app click) off the calling thread; the answer is not used. */
    fun submit(url: String?) {
        // Each call starts a new thread. fetchUrlContent blocks on the network and catches its own
        // errors, so nothing comes back to the caller.
        Thread { fetchUrlContent(url) }.start()
    }
    private var statusBarSize: Int by Delegates.notNull()

    /**
     * Uses the whole display height in pixels from system resources, not an activity's window. For
     * example, 1280 counts as small and 1920 does not.
     */
    fun isSmallScreen(): Boolean {
        val heightDisplay = Resources.getSystem().displayMetrics.heightPixels
        AppLogger.logDebug("AppUtils", "heightDisplay $heightDisplay")
        return heightDisplay <= 1280
    }

    fun openHomeApp() {
        // With no featured app, nothing is opened, no click request is sent and no tracking event
        // is logged.
        if (AppConfig.getInstance().getFeaturedApp().value == null) {
            return
        }
        openStoreLink(MainApplication.get(), AppConfig.getInstance().getFeaturedApp().value!!.url, null)
        // The click URL is fetched on the calling thread here. Unlike submit, this does not spawn
        // a thread.
        fetchUrlContent(
            AppConfig.getInstance().clickApp(AppConfig.getInstance().getFeaturedApp().value!!.id).build()
        )
        MainApplication.get().eventTrackingManager.trackMoreApp(
            UIType.HOME_CATEGORY.value, StatusType.OK,
            "parallax"
        )
    }

    /**
     * hasPermissions skips MODIFY_AUDIO_SETTINGS, so in practice only the other three entries
     * decide the result.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.RECEIVE_BOOT_COMPLETED
    )

    private val contactPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )
    private val contactPermissionsQ = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )

    private val notificationPermissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
    )

    fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }

    /*
        thông báo
     */
    fun getNotificationPermissions(): Array<String> {
        return notificationPermissions
    }

    fun getContactPermissions(): Array<String> {
        return contactPermissions
    }

    /*
     * >= android 10
     */
    fun getContactPermissionsQ(): Array<String> {
        return contactPermissionsQ
    }

    /**
     * Zero means no time and yields an empty string. Any other value is formatted as
     * day.month.year with two-digit day and month, using the default locale and time zone.
     */
    fun formatDate(time: Long): String {
        if (time == 0L) return ""
        val date = Date(time)
        val simpleDate = SimpleDateFormat("dd.MM.yyyy")
        return simpleDate.format(date)
    }

    /**
     * True only for a non-null file that exists and has at least one byte.
     */
    fun isFileReady(mFile: File?): Boolean {
        return mFile != null && mFile.exists() && mFile.length() > 0
    }

    fun shareText(activity: Activity?, subject: String, text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.type = "*/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // With a null activity, no chooser is started.
        activity?.startActivity(
            Intent.createChooser(
                intent, activity.getString(
                    R.string.share_text
                )
            )
        )
    }

    /**
     * Copies fileCopy into the ringSetType folder under external storage and returns the target
     * file, or null when the source is not ready or the copy throws. A null ringtone name throws
     * before the try block, so that error is not caught here.
     */
    fun saveRingtoneFile(ringtone: Ringtone, fileCopy: File, ringSetType: RingSetType): File? {
        val directory =
            CommonUtils.ensureDirectories(Environment.getExternalStorageDirectory(), ringSetType.folder)
        val fileName = CommonUtils.buildMp3FileName(ringtone.name!!, ringSetType.shortName)
        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            val outfile = File(directory, fileName)

            // An existing non-empty target is returned without reading the source. A second call
            // with the same name and type therefore returns the first copy.
            if (outfile.exists() && outfile.length() > 0)
                return outfile

            outfile.createNewFile()

            // A missing or empty source leaves input null, so the method falls through to return
            // null. The freshly created empty target stays on disk, and a later call sees its
            // length as 0 and copies again.
            input = if (isFileReady(fileCopy)) FileInputStream(fileCopy) else null
            if (input != null) {
                output = FileOutputStream(outfile)
                val buffer = ByteArray(1024)
                var read: Int
                // read returns -1 at end of stream, which ends the loop. Each pass writes exactly
                // the bytes just read into the 1 KB buffer.
                while (input.read(buffer).also { read = it } > 0) {
                    output.write(buffer, 0, read)
                }
                output.flush()
                output.close()
                input.close()
                return File(directory, fileName)
            }
        } catch (e: Exception) {
            // copy failed: the partial file is removed, streams are closed below and null is returned
            File(directory, fileName).delete()
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * On Android 10 and later, the result is a MediaStore audio entry whose DATA is
     * fileResultCopy's path. If no row has that path yet, a pending row is inserted under the
     * Ringtones directory and fileCache's bytes are written into it. An existing row is reused
     * without rewriting its content. Either way the row is then made visible and named. Null is
     * returned only when the insert or write fails.
     */
    @SuppressLint("Range")
    @RequiresApi(Build.VERSION_CODES.Q)
    fun copyFileToMediaStore(context: Context, fileCache: File, fileResultCopy: File): Uri? {
        val resolver = context.contentResolver
        val collection = MediaStore.Audio.Media
            .getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        var retUri: Uri? = null
        val contentValues = ContentValues()
        contentValues.apply {
            put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            // IS_PENDING 1 keeps the new item hidden from other apps until the update below sets
            // it back to 0.
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        val cursor =
            resolver.query(collection, null, MediaStore.Audio.Media.DATA + "=?", arrayOf(fileResultCopy.absolutePath), null)
        // No cursor, no first row or a zero count all mean no row matches the target path, so a
        // new row is inserted.
        if (cursor == null || cursor.moveToFirst() == false || cursor.count <= 0) {
            cursor?.close()
            try {
                // If insert returns null, the retUri!! below throws inside this try. The catch
                // then returns null.
                retUri = resolver.insert(collection, contentValues)
                AppLogger.logDebug("AppUtils", "copyFileUri : new create uri: $retUri")
                FileInputStream(fileCache.absolutePath).use { inputStream ->
                    resolver.openFileDescriptor(retUri!!, "w")?.use {
                        // Write data into the pending audio file.
                        ParcelFileDescriptor.AutoCloseOutputStream(it).use { output ->
                            output.use { inputStream.copyTo(output) }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException("AppUtils", e, "Error save ${fileCache.absolutePath}")
                // Removes the half-written row so that no pending entry is left behind.
                retUri?.let { resolver.delete(it, null, null) }
                contentValues.clear()
                return null
            }
        } else {
            AppLogger.logDebug("AppUtils", "copyFileUri : file ready")
            // The _ID column is read as text and parsed into the long id for the content URI.
            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            cursor.close()
            retUri = ContentUris.withAppendedId(collection, java.lang.Long.valueOf(id))
        }

        // The same ContentValues is reused for the second step. It is cleared first so the
        // insert-time keys are not sent again.
        contentValues.clear()
        contentValues.apply {
            put(MediaStore.Audio.Media.IS_PENDING, 0)
            put(MediaStore.Audio.Media.DISPLAY_NAME, fileResultCopy.name)
            put(MediaStore.Audio.Media.DATA, fileResultCopy.absolutePath)

        }
        try {
            resolver.update(retUri!!, contentValues, null, null)
        } catch (e: SQLiteConstraintException) {
            AppLogger.logException("AppUtils", e, "Error ${e.message}")
        }


        return retUri
    }

    /**
     * Only a non-empty existing file is deleted, so an empty file stays. Errors are logged, not
     * thrown.
     */
    fun deleteFileCache(file: File?) {
        try {
            if (isFileReady(file))
                file?.delete()
        } catch (e: Exception) {
            AppLogger.logException("AppUtils",e, "deleteFileCache error")
        }
    }

    /**
     * Appends each line followed by a newline, including the last. A null stream gives an empty
     * string, and an IOException mid-read returns the lines read so far. The stream is closed in
     * every case.
     */
    fun readStream(stream: InputStream?): String {
        if (stream == null) {
            return ""
        }
        val reader = BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        var line: String?
        try {
            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return sb.toString()
    }

    /**
     * Both branches check the same two contact permissions.
     */
    fun hasAudioPermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasPermissions(context, contactPermissionsQ)
        } else {
            hasPermissions(context, contactPermissions)
        }
    }

    /**
     * True when every listed permission is granted, with MODIFY_AUDIO_SETTINGS ignored. An empty
     * array gives true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED
                && perm != Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Storage and write-settings access are always required. Type 3 also needs
     * hasAudioPermissions, and every other type value skips that check.
     */
    fun hasPermissionsFor(type: Int, context: Context): Boolean {
        return (hasWriteStoragePermissions(context)
                && (3 != type || hasAudioPermissions(context)))
    }


    /*
        check permission thông báo
     */
    fun hasNotificationPermission(context: Context): Boolean {
        // Below Android 13, notifications need no runtime grant, so the check is skipped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermissions(context, notificationPermissions)
        } else true
    }


    /*
        check permission đọc ghi dữ liệu
     */
    fun hasStoragePermission(context: Context): Boolean {
        // From Android 10 on, this returns true without looking at storagePermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        return hasPermissions(context, storagePermissions)
    }

    /*
        Kiểm tra có thể thay đổi cầu hình hay không
     */
    fun canWriteSettings(context: Context): Boolean {
        // WRITE_SETTINGS is a special access the user grants in system settings, so it is checked
        // apart from the runtime permissions.
        return Settings.System.canWrite(context)
    }

    /**
     * Unlike hasStoragePermission, this applies the storage array on every Android version and
     * adds the write-settings grant.
     */
    fun hasWriteStoragePermissions(context: Context): Boolean {
        return hasPermissions(context, storagePermissions) && canWriteSettings(context)
    }

    /**
     * The checks run in order, and the first failing one decides. A lifetime purchase or ads
     * disabled in config gives false, and so does an open count below 2 or a reached ad limit. For
     * example, openCount 1 gives false, while openCount 2 with the limit not reached gives true.
     */
    fun shouldShowAd(): Boolean {
        if (BillingManager.getInstance().isLifetimePurchased) return false

        val setting = AppPreferencesHelper.getInstance()
        // With ads disabled in config, no ad is shown.
        if (!AppConfig.getInstance().isAdsEnabled()) {
            return false
        }

        val myOpenCount = setting.openCount
        return (!(myOpenCount < 2 || AppPreferencesHelper.getInstance().isAdLimitReached()))
    }

    fun containsCurrentCountry(): Boolean {
        // This is a plain substring test on the stored list. For example, a code of "us" is
        // uppercased to "US" and matches wherever "US" appears in the list text.
        val country = AppPreferencesHelper.getInstance().getCountryList().trim()
        val currentCountry = AppPreferencesHelper.getInstance().getCountryCode().uppercase(Locale.ROOT)
        return country.contains(currentCountry)
    }

    fun openLink(context: Context, idString: String) {
        openStoreLink(context, idString, null)
    }

    /**
     * When a stream is given, it is read and closed here, so callers must not reuse it.
     * urlResource stays equal to idString.
     */
    fun openStoreLink(context: Context, idString: String, data: InputStream?) {
        var urlResource = idString
        if (data != null) {
            val reader = BufferedReader(InputStreamReader(data))
            try {
                reader.readLine()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    data.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        try {
            // Adds the referrer query unless the text already mentions "referrer" or "policy".
            // Dots in the package name become underscores. For example, id "x.y" with package
            // "a.b" becomes
            // "x.y&referrer=utm_source%3Dpublisher%26utm_medium%3Da_b%26utm_campaign%3Dmoreapp".
            if (urlResource.indexOf("referrer") < 0 && urlResource.indexOf("policy") < 0) {
                val packageName = context.packageName
                urlResource =
                    urlResource + "&referrer=utm_source%3Dpublisher%26utm_medium%3D" + packageName.replace(
                        ".",
                        "_"
                    ) + "%26utm_campaign%3Dmoreapp"
            }

            // The "http" prefix also matches https links.
            if (urlResource.startsWith("http")) {
                // link thì gọi link
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlResource))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                // id app mở thẳng link store
                try {
                    // A bare id, with any appended referrer, becomes the id parameter of a market:
                    // URI.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$urlResource"))
                    intent.flags =
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$urlResource"
                        )
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        } catch (ex: Exception) {
            // Any other failure, such as no browser for an http link, is logged and swallowed.
            AppLogger.logInfo("AppUtils","Error: ", "tag",ex )
        }
    }

    /*
        reset bộ đếm hàng ngày
     */
    fun resetDailyCounter() {
        // Purchasers' counters are left untouched.
        if (BillingManager.getInstance().isLifetimePurchased) return
        val setting = AppPreferencesHelper.getInstance()
        val myOpenCount = setting.openCount
        // An open count of 0 or 1 is set back to 0 on every call, so it cannot pass 1 through this
        // method.
        if (myOpenCount < 2) {
            setting.openCount = 0
        }
        // 24 × 3600 × 1000 = 86,400,000 ms, so the daily reset fires once a full day has passed
        // since the stored last-reset time.
        if (System.currentTimeMillis() - AppPreferencesHelper.getInstance().getLastResetTime() >= 24L * 3600L * 1000L) {
            // reset daily counter
            setting.openCount = 0
            AppPreferencesHelper.getInstance().setDailyLimitReached(false)
        }
    }

    fun fetchUrlContent(url: String?): String {
        if (url == null || url.count() == 0 || url.contains("/localhost") || url.contains("/127.0.0.1")
        ) {
            return ""
        }
        try {
            // A new client is built per call. Redirects are followed, and callTimeout limits the
            // whole call to 10 s.
            val client = OkHttpClient().newBuilder()
                .followRedirects(true)
                .followSslRedirects(true)
                .callTimeout(10000, TimeUnit.MILLISECONDS)
                .build()
            val requestBuilder = Request.Builder()
            requestBuilder.addHeader("User-Agent", MainApplication.get().HEADER_USER_AGENT)
            // Because the request sets Accept-Encoding itself, OkHttp does not decompress the
            // body, so the gzip branch below has to do it.
            requestBuilder.addHeader("Accept-Encoding", "gzip, deflate, sdch")
            requestBuilder.addHeader("AppID", AppConfig.getInstance().getAppId())
            // Sends the CRC32 of the device model, not the raw model string.
            val deviceModel = Crc32Util.getStringCRC32(Build.MODEL )
            requestBuilder.addHeader("deviceID", deviceModel)
            requestBuilder.addHeader("mobileID", MainApplication.getAndroidId())

            val request = requestBuilder.url(url).build()
            val response = client.newCall(request).execute()

            // The header is compared case-insensitively. Only gzip is unwrapped, and any other
            // encoding is read as a plain string.
            return if ("gzip".equals(response.header("Content-Encoding"), true)) {
                CommonUtils.readStream(GZIPInputStream(response.body!!.byteStream()))
            } else {
                response.body!!.string()
            }
        } catch (ex: Exception) {
            AppLogger.logInfo("AppUtils","Error: ", "HttpRequestApps.TAG",ex )
        }
        return ""
    }

    /**
     * The splash component is first disabled, then set to the inverse of the config flag. If the
     * icon switch is enabled, not purchased and pending, it is enabled again and the pending flag
     * is cleared, so that override happens once. The last call decides the final state.
     */
    fun updateSplashState() {
        ComponentUtils.disableComponent(
            MainApplication.get(),
            SplashActivity::class.java
        )
        val splashActivity = SplashActivity::class.java
        ComponentUtils.setComponentEnabled(
            MainApplication.get(), splashActivity,
            !AppConfig.getInstance().isSplashEnabled()
        )
        if (AppPreferencesHelper.getInstance().isIconSwitchEnabled() && !BillingManager.getInstance().isLifetimePurchased && AppPreferencesHelper.getInstance().isIconSwitchPending()) {
            ComponentUtils.enableComponent(
                MainApplication.get(),
                SplashActivity::class.java
            )
            AppPreferencesHelper.getInstance().setIconSwitchPending(false)
        }
    }
}
