package app.util2

import java.security.MessageDigest

/**
 * SHA-1 of the salt followed by the text, in lowercase hex: the key a cached answer is stored under
 * (salt = the host).
 */
fun sha1WithSalt(text: String, salt: String?): String {
    val digest = MessageDigest.getInstance("SHA-1").digest(((salt ?: "") + text).toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}
