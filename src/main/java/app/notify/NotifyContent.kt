/*
 * Gson model for one notification's body, title and message, serialized under short JSON keys.
 */
package app.notify

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotifyContent(@Expose @SerializedName("c") val content: String? = null, @Expose @SerializedName("t") val title: String? = null, @Expose @SerializedName("ntfmessage") var ntfMessage: String) {
}
