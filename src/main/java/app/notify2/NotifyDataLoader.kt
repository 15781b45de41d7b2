/*
 * Reads line-based data files from the app cache and turns them into a chosen notification or
 * stored preference sets. getWeekendNotify parses the matching lines of notification.d with Gson,
 * falling back from the user's country to its group and then to "OT". loadStatistics writes each
 * entry of statistic.d into preferences as a string set. Both go through loadLines2, which gives
 * an empty list when the file can't be read.
 */
package app.notify2

import android.content.Context
import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.model.Notify
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.file.Files
import java.util.HashMap
import java.util.HashSet

// Ez az osztály tölti be a notify adatokat

object NotifyDataLoader {

	/**
	 * Maps a group key to its member codes; a country that is not listed acts as its own group.
	 */
	private val countryGroups = HashMap<String, String>()
	init {
		countryGroups["TW"] = ",CN,HK,"
		countryGroups["TP"] = ",BR,AO,"
		countryGroups["ES"] = ",AR,CO,CR,MX,PA,UY,EC,"
		countryGroups["NL"] = ",BE,"
	}

	/**
	 * Returns the first key whose list contains the code as a substring, e.g. "MX" gives "ES";
	 * otherwise it returns the code itself.
	 */
	private fun findCountryGroup(country: String): String {
		for ((key, list) in countryGroups) {
			if (list.contains(country)) return key
		}
		return country
	}

	private fun loadLines2(context: Context, fname: String): List<String> {
		return try {
			// A null directory fails the !! and, like any read error, ends in the catch with an
			// empty list.
			val appCachePath = CommonUtils.ensureDirectories(context.cacheDir, "files")!!
			val file = File(appCachePath, fname)
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				Files.readAllLines(file.toPath(), Charset.defaultCharset())
			} else {
				readLines(FileInputStream(file))
			}
		} catch (exception: Exception) {
			TaggedLogger.logException("DefaultDataLoader", exception, "loadDefaultData Error: $fname")
			ArrayList()
		}
	}

	private fun parseNotifies(country: String, lines: List<String>): List<Notify> {
		val gson = Gson()
		val notifies: MutableList<Notify> = ArrayList()
		for (line in lines) {
			val data = line
			// The quoted code may appear anywhere in the line, not in a fixed field, and each
			// matching line is parsed as one whole JSON object.
			if (data.contains("\"$country\"")) {
				val notify = gson.fromJson<Notify>(data, object : TypeToken<Notify>() {}.type)
				notifies.add(notify)
			}
		}
		return notifies
	}

	private fun storeStatisticSets(lines: List<String>) {
		for (line in lines) {
			// Reading stops at the first line without a colon, so no later line is stored.
			if (!line.contains(":")) break
			val arr = Regex(":").split(line, 0).toTypedArray()
			if (arr.size > 1) {
				val key = arr[0]
				val s = arr[1]
				val arr2 = Regex(",").split(s, 0).toTypedArray()
				if (arr2.size > 1) {
					// Drops the first comma part: "K:a,b,c" stores {"b","c"} under "K_NOTIFY", and
					// a value with no comma stores nothing.
					val ll = ArrayList(listOf(*arr2).subList(1, arr2.size))
					val set = HashSet(ll)
					var statistic by AppPreferencesHelper.getInstance().mutableStringSetPref(key+"_NOTIFY")
					statistic = set
				}
			}
		}
	}

	fun getWeekendNotify(context: Context): Notify? {
		val country = AppPreferencesHelper.getInstance().country.uppercase()
		// country group
		val country2 = findCountryGroup(country)

		val lines = loadLines2(context, "notification.d")
		val notifies = parseNotifies(country, lines)
		if (notifies.isEmpty() && country2 != country) {
			val notifies2 = parseNotifies(country2, lines)
			if (notifies.isEmpty()) {
				for (notify in notifies2) {
					if (notify != null && notify.getType() == "weekend") return notify
				}
				if (!notifies2.isEmpty()) return notifies2[0]
			}
		}
		// Still empty here only if the group matched nothing or equals the country; "OT" is the
		// last fallback.
		if (notifies.isEmpty()) {
			val notifies3 = parseNotifies("OT", lines)
			for (notify in notifies3) {
				if (notify != null && notify.getType() == "weekend") return notify
			}
			if (!notifies3.isEmpty()) return notifies3[0]
		}
		// 0 return null
		for (notify in notifies) {
			if (notify != null && notify.getType() == "weekend") return notify
		}
		// At each level a "weekend" entry wins over the first one parsed; null means no level
		// matched.
		return if (notifies.isEmpty()) null else notifies[0]
	}

	// load statistics
	fun loadStatistics(context: Context) {
		val lines = loadLines2(context, "statistic.d")
		storeStatisticSets(lines)
	}

	/**
	 * This method parses the InputStream of a text file line by line and returns the lines as a list of strings
	 * @param inputStream InputStream to read from, this will be closed after using the method
	 * @return List of lines from file, or empty list if InputStream was null or empty
	 */
	fun readLines(inputStream: InputStream?): List<String> {
		if (inputStream == null) {
			return ArrayList<String>()
		}
		val reader = BufferedReader(InputStreamReader(inputStream))
		val lines: MutableList<String> = ArrayList()
		var line: String?
		try {
			// The loop ends when readLine returns null at the end of the stream; an IOException
			// keeps the lines read so far.
			while (reader.readLine().also { line = it } != null) {
				lines.add(line!!)
			}
		} catch (e: IOException) {
			TaggedLogger.logInfo("DefaultDataLoader", e.message)
		} finally {
			try {
				inputStream.close()
			} catch (e: IOException) {
				TaggedLogger.logInfo("DefaultDataLoader", e.message)
			}
		}
		return lines
	}
}
