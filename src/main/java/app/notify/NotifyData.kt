package app.notify

import h8.Expose
import h8.SerializedName

/**
 * Every field defaults to null, so each can be absent and callers must null-check.
 */
data class NotifyData(@Expose @SerializedName("a") val clickAction: String? = null, @Expose @SerializedName("nc") val notifyContent: List<NotifyContent>? = null, @Expose @SerializedName("id") val id: String? = null)
