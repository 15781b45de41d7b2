/*
 * Gson model holding the optional integer read from the JSON "status" key.
 */
package app.billing2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusResponse {
    @SerializedName("status")
    @Expose
    val status: Int? = null
}
