/*
 * Gathers shared helpers for the ringtone app. They turn user text into keywords, slugs and MP3
 * file names, and keep FCM topic subscriptions in step with a topic set stored in
 * AppPreferencesHelper. They read notification extras and data messages into prefixed ids, save or
 * find ringtone audio in MediaStore, rewrite config URLs by region, and classify the user from
 * remote config and device data. The object holds process-wide state: logging counters, an update
 * state, the cached classification and one CommonInfo. Topic changes are asynchronous, and the
 * stored set changes only in completion callbacks, so a read just after subscribeTopics may not
 * show the new topic yet.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Patterns
import androidx.annotation.RequiresApi
import app.core.AppSession
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util.AppConstants
import app.util.TaggedLogger
import classify.DeviceInfo
import app.config.UserType
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.data.model.CommonInfo
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.URLEncoder
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern
import timber.log.Timber
import okhttp3.ResponseBody

object CommonUtils {

    /**
     * Turned on only by initLogging, after five earlier calls; nothing here resets it.
     */
    private var loggingEnabled = false
    private var initAttempts = 0
    /**
     * Entries of the form language_COUNTRY, scanned in order by getLanguageCode. The first entry
     * that starts with the device language wins, so "de" gives "DE" and "in" gives "ID".
     */
    private val supportedLocales =
        "az_AZ,bg_BG,cs_CZ,da_DK,de_DE,el_GR,fa_IR,fi_FI,hr_HR,hu_HU,in_ID,it_IT,iw_IL,ja_JP,ko_KR,lt_LT,lv_LV,mr_IN,ms_MY,nl_NL,ro_RO,ru_RU,sk_SK,sr_RS,sv_SE,th_TH,tr_TR,uk_UA,vi_VN,zh_TW,cn_TW,hk_TW".split(
            ","
        )
    /**
     * Keys are upper-case two-letter codes, so a lookup needs an upper-cased country such as the
     * one getLanguageCode stores.
     */
    val countryIds = mapOf(
        "FR" to "10614",
        "IT" to "10615",
        "US" to "10616",
        "GB" to "10617",
        "DE" to "10618",
        "RU" to "10619",
        "AU" to "10620",
        "CA" to "10621",
        "BR" to "10622",
        "ES" to "10623",
        "MX" to "10624",
        "CO" to "10625",
        "PL" to "10626",
        "TR" to "10627",
        "TH" to "10628",
        "KR" to "10629",
        "UA" to "10630",
        "JP" to "10631",
        "TW" to "10632",
        "HU" to "10633",
        "MY" to "10634",
        "CL" to "10635",
        "PE" to "10636",
        "CU" to "10637",
        "RO" to "10638",
    )

    /**
     * Includes the key "OT", which is the value getLanguageCode returns when the device language
     * is not listed.
     */
    val otherCountryIds = mapOf(
        "OT" to "10288",
        "VN" to "10289",
        "PK" to "10290",
        "PH" to "10291",
        "IN" to "10292",
        "BE" to "10293",
        "CZ" to "10294",
        "AR" to "10295",
        "ID" to "10296",
        "NL" to "10297",
        "SA" to "10298",
        "CH" to "10299",
        "AT" to "10300",
        "HK" to "10301",
        "IL" to "10302",
        "SE" to "10303",
    )

    /**
     * Keeps everything before the last lower-case "v", so "app12v3" gives "app12". With no "v",
     * lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
     */
    fun stripVersionSuffix(appId: String): String =
        appId.substring(0, appId.lastIndexOf("v"))

    // Trims, lowercases and strips punctuation, joins words with "_" and URL-encodes the result.
    fun normalizeKeyword(keyword: String): String {
        // The predicate trim also drops control characters. Example: "  Hello, World! " becomes
        // "hello world" after trimming and lowercasing, "hello_world" after the replacements, and
        // is then encoded. The "__" replacement is a single pass, so three spaces in a row still
        // leave "__".
        val lowered = keyword.trim { it <= ' ' }.lowercase(Locale.getDefault())
        // Spaces are already underscores by this point, so urlEncode mainly escapes non-ASCII
        // letters and any symbols left over.
        return urlEncode(
            lowered.replace("[-+^\\\\,\"*&%$@!~=;:<>/?.()]".toRegex(), "")
                .replace(" ", "_")
                .replace("__", "_")
        )
    }

    /**
     * One shared instance that formats to a six-digit year-month-day string with no separators.
     */
    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("yyMMdd")

    /**
     * The page name comes from the session's current tab, passed through getPageName. The !!
     * throws if MetricsLoggerHelper has no instance.
     */
    fun reportScreen(screenName: String? = null) {
        val screenType = AppSession.getInstance().getCurrentTab()

        MetricsLoggerHelper.getInstance()!!.recordScreenOpen(getPageName(screenType), screenName)
    }

    /**
     * Returns true only if a running process has this app's uid and foreground importance. Any
     * exception gives false, including iterating a null process list.
     */
    private fun isAppInForeground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses

            for (appProcess in appProcesses) {
                if (appProcess.uid == context.applicationInfo.uid
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
        } catch (ex: Exception) {
            return false
        }

        return false
    }

    fun removeAccents(value: String): String {
        var str = value
        try {
            // NFD splits accented letters into a base letter plus combining marks, which the
            // pattern then removes, so "Tiếng Việt" becomes "Tieng Viet".
            var temp = Normalizer.normalize(str, Normalizer.Form.NFD)

            val p = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

            temp = p.matcher(temp).replaceAll("")
            // đ and Đ do not decompose under NFD, so they are mapped by hand.
            temp = temp.replace("đ".toRegex(), "d")
            str = temp.replace("Đ".toRegex(), "D")
        } catch (_: Exception) {
        }

        // If normalisation throws, the input comes back unchanged.
        return str
    }

    // A keyword as a slug: accents removed, lower case, runs of other characters joined by "-".
    fun toSlug(value: String): String =
        removeAccents(value).lowercase(Locale.ROOT).replace("[^a-z0-9]+".toRegex(), "-").trim('-')

    /**
     * Null, "newringtone" and "topdown" pass through untouched; these last two are page names from
     * getPageName. Any other value is trimmed and stripped of punctuation, so "Love (Remix)!"
     * becomes "Love Remix". Inner spaces are kept.
     */
    fun sanitizeName(inputString: String?): String? {
        var str: String? = inputString
        if (inputString != null && (inputString != "newringtone") && inputString != "topdown") {
            str = inputString.trim()
            str = str.replace("[-+^\\\\,\"*&%$@!~=;:<>/?.()]".toRegex(), "")
        }
        return str
    }


    /**
     * In-memory copy of the update state. resetState writes 1 both here and to preferences, so the
     * two agree afterwards.
     */
    private var updateState: Int = 1

    fun resetState() {
        updateState = 1
        AppPreferencesHelper.getInstance().updateState = updateState
    }

    fun urlEncode(value: String): String {
        var encoded = value
        try {
            // URLEncoder writes spaces as "+". A literal "+" in the input is already "%2B" at this
            // point, so the next replace turns only spaces into "%20".
            encoded = URLEncoder.encode(value.trim(), "UTF-8")
            encoded = encoded.replace("+", "%20")
        } catch (_: Exception) {
        }

        // On an encoding exception the input comes back as given, untrimmed.
        return encoded
    }

    fun handleFcmIntent(intent: Intent) {
        try {
            val extras = intent.extras
            if (extras == null) {
                return
            }
            var moreAppsId: String
            val data = extras.getSerializable("ntfId")
            val pres = AppPreferencesHelper.getInstance()

            // ntfId is reset before it is read, so an id from an earlier notification never
            // survives into this one.
            pres.ntfId = "-1"
            // Only a non-empty String extra counts; other serializable types leave ntfId at "-1",
            // and the method then returns without recording anything.
            if (data != null && data is String) {
                moreAppsId = data
                if (moreAppsId.isNotEmpty()) {
                    pres.ntfId = moreAppsId
                }
            }

            if (pres.ntfId == "-1") {
                return
            }
            val isForeground = isAppInForeground(MainApplication.instance)
            try {
                // Records 1 if the app was in the foreground and 0 if not, with source "FCM" and
                // the notification id.
                MetricsLoggerHelper.getInstance()!!
                    .recordNotifyAppState(if (isForeground) 1 else 0, "FCM", pres.ntfId)
            } catch (e: Exception) {
                // A failure while recording is reported by the exception's hash code instead of
                // its message.
                MetricsLoggerHelper.getInstance()!!.recordCatchedException(e.hashCode().toString())
                return
            }
        } catch (ex: Exception) {
            TaggedLogger.logInfo(TAG, "FcmSendEventFB:", ex.message)
        }
    }

    fun sendFeedbackEmail(activity: Activity, title: String?) {
        // The title goes through toString, so a null title is recorded and shown in the subject as
        // "null".
        MetricsLoggerHelper.getInstance()!!.recordReportContent(title.toString())

        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.your_email)))
        intent.type = "text/plain"
        // The subject has the form "[country][feedback title]:title", with the country read from
        // preferences.
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "[${AppPreferencesHelper.getInstance().country}][${activity.getString(R.string.feedback_title)}]:${title}"
        )
        val message = "Hello, "
        intent.putExtra(Intent.EXTRA_TEXT, message)
        activity.startActivity(Intent.createChooser(intent, "Send email..."))
    }

    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val subject = activity.getString(R.string.app_name)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The text holds the share message, then a store link built from this app's package name.
        var body =
            "${activity.getString(R.string.share_content)}\n \n\t\t\thttps://play.google.com/store/apps/details?id=${activity.packageName}&referrer=utm_source%3Dtpcom%26utm_medium%3D=sharelink"
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // FLAG_ACTIVITY_NEW_TASK is set on the share intent itself, not on the chooser that wraps
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
    }

    /**
     * The type argument must describe the whole list type, because T is not checked at runtime.
     */
    fun <T> fromJsonList(json: String, type: Type): List<T> {
        var data: List<T> = ArrayList()
        // Input of two characters or fewer, such as "" or "[]", is not parsed and gives an empty
        // list. A parse error is printed and also gives an empty list.
        if (json.length > 2) {
            try {
                data = Gson().fromJson<List<T>>(json, type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return data
    }

    private const val TAG = "CommonUtils"
    fun subscribeTopics(vararg topics: String) {
        // The stored set is read once, before the loop, and is updated only in the async
        // callbacks. So the same topic given twice in one call is subscribed twice.
        var listSubscribe = AppPreferencesHelper.getInstance().getListIdRingtone()

        TaggedLogger.logDebug(
            TAG,
            ">>>>>>>>>>>>>>>listSubscribe:${AppPreferencesHelper.getInstance().getListIdRingtone()}"
        )

        if (topics.isEmpty()) {
            return
        }

        for (topic in topics) {
            // Empty topics and topics already in the stored set are skipped, so repeated calls do
            // not subscribe again.
            if (topic.isEmpty() || listSubscribe.contains(topic)) {
                continue
            }

            // A new "country..." or "version..." topic replaces the one already subscribed.
            for (s in "country,version".split(",")) {
                // Only the first stored topic with the same prefix is unsubscribed. For example,
                // subscribing "countryFR" while "countryUS" is stored unsubscribes "countryUS".
                if (topic.startsWith(s)) {
                    listSubscribe.stream()
                        .filter { it.startsWith(s) }
                        .findFirst()
                        .orElse("")
                        .let { if (!TextUtils.isEmpty(it)) unsubscribeTopic(it) }
                }
            }

            // The subscription is asynchronous; the topic enters the stored set only when the task
            // succeeds.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { onSubscribeComplete(topic, it) }
        }
    }

    /**
     * A failed task leaves the stored set unchanged, so a later subscribeTopics call tries that
     * topic again.
     */
    private fun onSubscribeComplete(element: String, task: Task<Void?>) {
        if (task.isSuccessful) {
            AppPreferencesHelper.getInstance().addTopic(element)

            TaggedLogger.logDebug(
                TAG,
                ">>>>>>>>>>>>>>>listSubscribe:${AppPreferencesHelper.getInstance().getListIdRingtone()}"
            )
        }
    }

    /**
     * Only topics present in the stored set are unsubscribed; empty, null or unknown names return
     * at once.
     */
    fun unsubscribeTopic(topicToRemove: String?) {
        val set: Set<String?> = AppPreferencesHelper.getInstance().getListIdRingtone()
        if (TextUtils.isEmpty(topicToRemove) || !set.contains(topicToRemove)) {
            return
        }
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicToRemove!!)
            .addOnCompleteListener { onUnsubscribeComplete(topicToRemove, it) }
    }

    /**
     * The topic leaves the stored set only on success; after a failure it stays and can be
     * unsubscribed again.
     */
    private fun onUnsubscribeComplete(topic: String?, task: Task<Void?>) {
        if (task.isSuccessful) {
            AppPreferencesHelper.getInstance().removeTopic(topic)
            TaggedLogger.logDebug(
                TAG,
                ">>>>>>>>>>>>>>>listSubscribe:${AppPreferencesHelper.getInstance().getListIdRingtone()}"
            )
        }
    }

    /**
     * Counts UTF-8 bytes against characters. "ab" has 2 bytes and 2 characters, so it gives false.
     * "é" has 2 bytes and 1 character, so it gives true. Any text over 2 bytes, such as "abc",
     * gives true. Null and "" give false.
     */
    fun isLongText(textToCompare: String?): Boolean {
        var byteLength = 0
        var stringLength = 0
        if (!TextUtils.isEmpty(textToCompare)) {
            byteLength = textToCompare!!.toByteArray().size
            stringLength = textToCompare.length
        }
        // Since byteLength > 2 already returns true, the second test applies only when byteLength
        // is exactly 2.
        return if (
            (textToCompare != null)
            &&
            (
                    (byteLength > 2)
                            || (byteLength >= 2
                            && stringLength < byteLength)
                    )
        ) {
            true
        } else {
            false
        }
    }

    /**
     *  Reads the notification extras. An [objectId] may carry one of the prefixes
     *  moreapp:, keysearch: or request:; otherwise a search keyword is taken from
     *  onCollectionKey or keysearch:.
     */
    fun parseNotificationExtras(localIntent: Intent): Map<String, String> {

        // All five keys start empty, so callers always find every key, even when extras are
        // missing or parsing throws.
        val notificationData: MutableMap<String, String> = HashMap()
        notificationData["moreapp:"] = ""
        notificationData["keysearch:"] = ""
        notificationData["collection"] = ""
        notificationData["request:"] = ""
        notificationData["ring"] = ""
        try {
            val extras = localIntent.extras ?: return notificationData
            var kwSearch = ""
            // An objectId takes priority: its branch returns early, so onCollectionKey and
            // keysearch: extras are read only when there is no objectId.
            if (extras.containsKey("objectId")) {
                val objectId =
                    extras.getSerializable("objectId")
                        .toString()
                // The prefix test is contains, not startsWith. The value is lowercased and every
                // occurrence of the prefix is removed, so "MoreApp:ABC" gives "abc".
                if (objectId
                        .lowercase(Locale.getDefault())
                        .contains("moreapp:")
                ) {
                    notificationData["moreapp:"] =
                        objectId
                            .lowercase(Locale.getDefault())
                            .replace(
                                "moreapp:",
                                "",
                                false
                            )
                }

                if (objectId
                        .lowercase(Locale.getDefault())
                        .contains("keysearch:")
                ) {
                    notificationData["keysearch:"] =
                        objectId
                            .lowercase(Locale.getDefault())
                            .replace(
                                "keysearch:",
                                "",
                                false
                            )
                    // collection is copied only together with a keysearch: objectId.
                    if (extras.containsKey("collection")) {
                        notificationData["collection"] =
                            extras
                                .getSerializable("collection")
                                .toString()
                    }
                }

                if (objectId
                        .lowercase(Locale.getDefault())
                        .contains("request:")
                ) {
                    notificationData["request:"] =
                        objectId
                            .lowercase(Locale.getDefault())
                            .replace(
                                "request:",
                                "",
                                false
                            )
                    // ring is copied only together with a request: objectId.
                    if (extras.containsKey("ring")) {
                        notificationData["ring"] =
                            extras.getSerializable(
                                "ring"
                            ).toString()
                    }
                }

                return notificationData
            }

            if (extras.containsKey("onCollectionKey")) {
                // onCollectionKey wins over a keysearch: extra. Every colon is removed but case is
                // kept, so "Rock:Pop" gives "RockPop".
                kwSearch =
                    extras.getSerializable("onCollectionKey")
                        .toString()
            } else if (extras.containsKey("keysearch:")) {
                kwSearch = extras.getSerializable("keysearch:")
                    .toString()
            }
            if (kwSearch.isNotEmpty()) {
                notificationData["keysearch:"] =
                    kwSearch.replace(":", "", false)
            }
        } catch (ex: Exception) {
            TaggedLogger.logInfo(TAG, "FcmSendEventFB:", Objects.requireNonNull(ex.message))
        }
        return notificationData
    }

    fun handleDataMessage(dataMsg: Map<String, String>) {
        try {
            // Handles the same prefixes as parseNotificationExtras, but writes the results to
            // preferences. A prefix that is absent leaves its stored value as it was.
            dataMsg["objectId"]?.let { value ->
                if (value
                        .lowercase(Locale.getDefault())
                        .contains("moreapp:")
                ) {
                    AppPreferencesHelper.getInstance().moreAppId =
                        value.lowercase(
                            Locale.getDefault()
                        ).replace(
                            "moreapp:",
                            "",
                            false
                        )
                }
                if (value
                        .lowercase(Locale.getDefault())
                        .contains("keysearch:")
                ) {
                    AppPreferencesHelper.getInstance().keySearch =
                        value.lowercase(
                            Locale.getDefault()
                        ).replace(
                            "keysearch:",
                            "",
                            false
                        )
                }
                if (value
                        .lowercase(Locale.getDefault())
                        .contains("request:")
                ) {
                    AppPreferencesHelper.getInstance().requestId =
                        value.lowercase(
                            Locale.getDefault()
                        ).replace(
                            "request:",
                            "",
                            false
                        )

                    // ringId is stored only alongside a request: value; a null ring entry is
                    // stored as "".
                    if (dataMsg.containsKey("ring")) {
                        AppPreferencesHelper.getInstance().ringId = dataMsg["ring"] ?: ""
                    }

                }
            }
        } catch (ex: Exception) {
            TaggedLogger.logInfo(TAG, "FcmSendEventFB:", Objects.requireNonNull(ex.message))
        }
    }


    fun initLogging() {
        // The first five calls only count. The sixth call plants Timber's DebugTree and sets the
        // system property, and later calls do nothing because loggingEnabled is already true.
        if (initAttempts < 5) {
            initAttempts++
        } else if (!loggingEnabled) {
            loggingEnabled = true
            Timber.plant(Timber.DebugTree())
            System.setProperty("atlc", "true")
        }
    }

    /**
     * Trace for "music/My Song - Live.mp3" with prefix "01": everything up to the last "/" is
     * dropped, giving "My Song - Live.mp3". The ".mp3" is cut, giving "My Song - Live". Then " - "
     * becomes " " and spaces become "_", and the prefix is added, giving "01_My_Song_Live.mp3".
     */
    fun buildMp3FileName(name: String, prefix: String?): String {
        var proceedName = removeAccents(name)

        if (proceedName.contains("/")) {
            proceedName = proceedName.substring(
                proceedName.lastIndexOf("/") + 1
            )
        }

        // The test is > 0, so a name that starts with ".mp3" keeps it and ends up with a second
        // ".mp3".
        if (proceedName.indexOf(".mp3") > 0) {
            val endIndex = proceedName.indexOf(".mp3")
            proceedName = proceedName.substring(0, endIndex)
        }

        // The "music" replace is case-sensitive and applies anywhere in the name, not only as a
        // separate word.
        val fileName = proceedName
            .replace("music", "")
            .replace(" - ", " ")
            .replace(" ", "_") + ".mp3"
        return if (prefix == null) {
            fileName
        } else {
            "${prefix}_$fileName"
        }
    }

    fun ensureDirectories(
        basePath: File?,
        vararg subDirs: String
    ): File? {
        // Each sub-directory is created under the one before it, and the results of mkdirs are not
        // checked.
        var currentDir = basePath

        for (subDir in subDirs) {
            if (currentDir == null) {
                return null
            }

            val newDir = File(currentDir, subDir)
            if (!newDir.exists()) {
                newDir.mkdirs()
            }
            currentDir = newDir
        }

        // With a null basePath and no subDirs, the loop never runs and the !! throws.
        val required = currentDir!!
        if (!required.exists()) {
            required.mkdirs()
        }

        return required
    }


    fun getLanguageCode(isUpdate: Boolean = true): String {
        // Example: device language "de" matches "de_DE", so "DE" is returned and stored as the
        // country. An unlisted language such as "en" returns "OT" and leaves the stored country
        // unchanged.
        val lang = Locale.getDefault().language.lowercase(Locale.getDefault())
        for (str in supportedLocales) {
            if (str.startsWith(lang)) {
                val countryCode = str.replace("${lang}_", "")
                // Pass isUpdate = false to get the code without overwriting the stored country.
                if (isUpdate) {
                    AppPreferencesHelper.getInstance().country = countryCode.uppercase(Locale.ROOT)
                }

                return countryCode
            }
        }

        return "OT"
    }

    /**
     * Readable everywhere, but assignable only inside this object.
     */
    var defaultSoundPath = "01_global/08_sound_effect/iphone024.mp3"
        private set
    /**
     * Ten drawable ids addressed by index, so changing their order changes which icon an index
     * gives.
     */
    val iconResIds = intArrayOf(
        R.drawable.ic_metal,
        R.drawable.ic_horror,
        R.drawable.ic_game,
        R.drawable.ic_rock,
        R.drawable.ic_html,
        R.drawable.ic_effect,
        R.drawable.ic_jazz,
        R.drawable.ic_pop,
        R.drawable.ic_romantic,
        R.drawable.ic_fairy_tale
    )

    fun createNotificationChannels(context: Context) {
        val pres = AppPreferencesHelper.getInstance()
        // The preference flag is set before the SDK check, so on versions below O the work is
        // marked as done and is never tried again.
        if (pres.isCreateNotifyChanel) {
            return
        }
        pres.isCreateNotifyChanel = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence? = context.getString(R.string.app_name)
            val channelDescription = context.getString(R.string.app_name)
            val notificationManager = context.getSystemService(
                NotificationManager::class.java
            )

            // Both channels share a name and description and differ only in importance: default
            // for this one, high for the FCM channel.
            val notificationChannel = NotificationChannel(
                "tpnotification_channel_id",
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = channelDescription
            notificationManager.createNotificationChannel(notificationChannel)
            val notificationChannel2 = NotificationChannel(
                "tpnotification_channel_fcm_id",
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel2.description = channelDescription
            notificationManager.createNotificationChannel(notificationChannel2)
        }
    }

    /**
     * Needs API 29. The column keys come from MediaStore.Images.Media, but they are the shared
     * MediaColumns names, so they apply to the audio table too.
     */
    @SuppressLint("Range")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun saveToMediaStore(
        context: Context,
        body: ResponseBody?,
        downloadFile: File
    ): Uri? {
        val downloadUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
        // The new row starts pending, so other apps do not see it until IS_PENDING is cleared at
        // the end.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)

        // check exists
        val cursor = context.contentResolver.query(
            downloadUri, null,
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(downloadFile.absolutePath), null
        )
        var uri: Uri?
        if (cursor == null || !cursor.moveToFirst() || cursor.count <= 0) {
            cursor?.close()
            uri = null
            try {
                uri =
                    context.contentResolver.insert(downloadUri, values)
                body?.let {
                    context.contentResolver.openFileDescriptor(uri!!, "w")?.use {
                        val fileStream =
                            ParcelFileDescriptor.AutoCloseOutputStream(it)
                        fileStream.use { fileStream.use { fileStream1 -> body.byteStream().copyTo(fileStream1) } }
                    }
                }
            } catch (ex: java.lang.Exception) {
                TaggedLogger.logInfo(TAG, "Error save ${downloadFile.absolutePath}")
                // On failure the half-made row is deleted so no empty pending entry remains, and
                // null is returned.
                uri?.let { context.contentResolver.delete(it, null, null) }
                values.clear()
                return null
            }
        } else {
            // For an existing row, only its id is reused; the body is not written again.
            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            cursor.close()
            uri = ContentUris.withAppendedId(downloadUri, id.toLong())
        }
        values.clear()
        // The final update clears IS_PENDING and sets the display name and path, for new and
        // reused rows alike.
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, downloadFile.name)
        values.put(MediaStore.Images.Media.DATA, downloadFile.absolutePath)
        context.contentResolver.update(uri!!, values, null, null)
        return uri
    }

    /**
     * For package "com.a.b": "configs" gives "configs_com_a_b_v2", and "default_x" gives
     * "default_x_com_a_b" with no "_v2" suffix.
     */
    fun baseRemoteKey(value: String): String {
        return if (value.contains("default")) {
            "${value}_${MainApplication.instance.packageName.replace(".", "_")}"
        } else {
            "${value}_${MainApplication.instance.packageName.replace(".", "_")}_v2"
        }
    }

    /**
     * The play/pause icon follows the player's live state and shows pause while playing. Any
     * unknown action gets play_inactive.
     */
    fun getActionIcon(action: String): Int {
        val player = RingtonePlayer.instance
        when (action) {
            "NEXT_GO" -> return R.drawable.next
            "PLAY_PAUSE_GO" -> return if (player.isPlaying()) R.drawable.pause_active else R.drawable.play_active
            "PREV_GO" -> return R.drawable.previous
            "CLOSE_GO" -> return R.drawable.cancel
        }

        return R.drawable.play_inactive
    }

    @SuppressLint("Range")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun findMediaUri(context: Context, filePath: String): Uri? {
        val downloadUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        // check exists
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), null,
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(filePath),
            null
        )

        return if (cursor == null || !cursor.moveToFirst() || cursor.count <= 0) {
            cursor?.close()
            null
        }

        else {
            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
            cursor.close()
            ContentUris.withAppendedId(downloadUri, id.toLong())
        }
    }

    @Suppress("DEPRECATION")
    fun toSpanned(text: String): Spanned {
        // From API 24 the compact HTML mode is used; earlier versions use the deprecated
        // one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * This when is an expression, so it must be exhaustive: a new ScreenType constant will not
     * compile until it is mapped here.
     */
    fun getPageName(value: AppConstants.ScreenType) = when (value) {
        AppConstants.ScreenType.TREND -> "trending"
        AppConstants.ScreenType.NEW -> "newringtone"
        AppConstants.ScreenType.HOME -> "home"
        AppConstants.ScreenType.TOPDOWN -> "topdown"
        AppConstants.ScreenType.PREMIUM -> "premium"
        AppConstants.ScreenType.NOTIFICATION -> "notification"
        AppConstants.ScreenType.COLLECTION -> "collection"
        AppConstants.ScreenType.CATEGORY -> "cate"
        AppConstants.ScreenType.SEARCH -> "search"
        AppConstants.ScreenType.FAVORITE -> "favorites"
        AppConstants.ScreenType.REQUESTLIST -> "requestlist"
        AppConstants.ScreenType.DOWNLOADED -> "downloaded"
        AppConstants.ScreenType.POLICY -> "policy"
        AppConstants.ScreenType.CATE_LIST -> "cate_list"
        AppConstants.ScreenType.LEFT_MENU -> "left_menu"
        AppConstants.ScreenType.NO_CONTENT -> "no_content"
        AppConstants.ScreenType.PROFILE -> "profile"
        AppConstants.ScreenType.FAQ -> "faq"
        AppConstants.ScreenType.NULL -> "null"
    }

    fun readStream(stream: InputStream?): String {
        if (stream == null) {
            return ""
        }
        // Reads with the platform default charset.
        val bufferReader = BufferedReader(InputStreamReader(stream))
        val builder = StringBuilder()
        try {
            while (true) {
                val line = bufferReader.readLine() ?: break
                // Every line, the last one included, gets "\n", so "\r\n" endings become "\n". On
                // IOException the text read so far is returned.
                builder.append(line)
                builder.append("\n")
            }
        } catch (ex: IOException) {
            TaggedLogger.logException(TAG, ex, "IOException")
        } finally {
            try {
                // The caller's stream is always closed, on success or failure.
                stream.close()
            } catch (ex2: IOException) {
                TaggedLogger.logException(
                    TAG, ex2,
                    "IOException"
                )
            }
        }
        return builder.toString()
    }

    fun mapConfigUrl(countryCode: String, originUrl: String): String {
        val country = Locale.getDefault().let {
            countryCode.lowercase(it)
        }
        // A plain substring test: the commas around each code are not required to match. A listed
        // European code such as "de" switches the storage path and the us-west-2 region to their
        // EU forms.
        if (",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,".contains(
                country
            )
        ) {
            return originUrl.replace(
                "/configstorage/", "/configstorageeu/"
            ).replace("us-west-2", "eu-west-2")
        }

        // Checked only after the first list fails, so a code found in both lists counts as EU.
        // Codes in neither list leave the URL unchanged.
        return if (",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,"
                .contains(country)
        ) {
            originUrl.replace(
                "/configstorage/",
                "/configstorageasia/"
            ).replace("us-west-2", "ap-southeast-1")
        } else originUrl
    }

    /**
     * Set only when a classification is actually computed; the DT03 fallbacks from early returns
     * or exceptions are not cached and are worked out again on the next call.
     */
    private var cachedConfigState: UserType? = null

    // Classifies the user from the remote top-device and top-country lists; the result is cached.
    fun getUserClassification(context: Context?): UserType {
        cachedConfigState?.let {
            return it
        }

        val rc = FirebaseRemoteConfig.getInstance()
        val config = rc.getString(baseRemoteKey("configs"))
        // The fetched config string only gates the check; the device and country lists are read
        // from commonInfo.
        if (config.isEmpty() || config == "{}") return UserType.DT03

        try {
            val item = commonInfo.classifyUsers
                ?: return UserType.DT03

            // A null topDevices, topCountries or context throws NullPointerException, which is
            // caught below and gives DT03.
            val topDevices = item.topDevices!!
                .split(",")
            val buildInfo = DeviceInfo.getDeviceName(context!!).lowercase(Locale.getDefault())

            val country = AppPreferencesHelper.getInstance().country.uppercase(Locale.ENGLISH)
            val locale = item.topCountries!!.contains(country)


            // An entry matches when the lowercased device name starts with it; for example, entry
            // "abc" matches device "abc 7". The country test is a substring check on topCountries.
            val and = !topDevices.none {
                it.lowercase(Locale.getDefault()).let(buildInfo::startsWith)
            } && locale
            // A matching device and listed country give DT01. An unlisted country gives DT03. A
            // listed country with no matching device gives DT02.
            return if (and) {
                UserType.DT01
            } else if (!and && !locale) {
                UserType.DT03
            } else {
                UserType.DT02
            }.also { cachedConfigState = it }
        } catch (e: NullPointerException) {
            TaggedLogger.logException(TAG, e, "Error get info Classify User")
            return UserType.DT03
        }
    }

    /**
     * Created once with its no-argument constructor and shared by every caller.
     */
    val commonInfo = CommonInfo()
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Uses the system display density and truncates: 10dp at density 2.625 is 26.25, which gives
     * 26.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * Null gives false; any other value must match the whole of Patterns.EMAIL_ADDRESS.
     */
    fun isValidEmail(email: String?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
