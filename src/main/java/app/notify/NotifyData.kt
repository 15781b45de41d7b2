/*
 * Gson model pairing a click action and an id with a list of notification contents; every field
 * may be null.
 */
package app.notify

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotifyData(@Expose @SerializedName("a") val clickAction: String? = null, @Expose @SerializedName("nc") val notifyContent: List<NotifyContent>? = null, @Expose @SerializedName("id") val id: String? = null)
