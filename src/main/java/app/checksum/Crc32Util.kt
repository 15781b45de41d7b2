package app.checksum

import android.os.Handler
import android.os.Looper
import com.tpmonitoring.metrics.l_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.zip.CRC32
import kotlin.concurrent.thread

/**
 * CRC32 of a text (UTF-8), as a decimal number: the deviceID header sends the device model this way.
 */
object Crc32Util {
    fun getStringCRC32(text: String?): String {
        val crc = CRC32()
        crc.update((text ?: "").toByteArray(Charsets.UTF_8))
        return crc.value.toString()
    }

    /**
     * Posts [json] to [url] off the main thread; [callback] gets the response text on the main
     * thread, or null when the request failed.
     */
    fun post(url: String, json: String, callback: l_2) {
        thread {
            val response = try {
                val request = Request.Builder().url(url)
                    .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
                OkHttpClient().newCall(request).execute().use { it.body?.string() }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback.b(response) }
        }
    }
}
