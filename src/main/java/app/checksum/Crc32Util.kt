package app.checksum

import java.util.zip.CRC32

/**
 * CRC32 of a text (UTF-8), as a decimal number: the deviceID header sends the device model this way.
 */
object Crc32Util {
    fun getStringCRC32(text: String?): String {
        val crc = CRC32()
        crc.update((text ?: "").toByteArray(Charsets.UTF_8))
        return crc.value.toString()
    }
}
