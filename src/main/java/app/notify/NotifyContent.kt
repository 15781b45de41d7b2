package app.notify

import h8.Expose
import h8.SerializedName

/**
 * ntfMessage has no default, so it must always be given. Content and title default to null.
 */
data class NotifyContent(@Expose @SerializedName("c") val content: String? = null, @Expose @SerializedName("t") val title: String? = null, @Expose @SerializedName("ntfmessage") var ntfMessage: String) {
}
