/*
 * Holds settings read from JSON: optional common info and a list of server Settings, both null by
 * default. The companion gives the reflective Type of JsonSetting through a Gson TypeToken.
 */
package com.tormevel.best.ringtones2017.data.model

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class JsonSetting constructor(
        @Json(name = "commonInfo") var commonInfo: CommonInfo? = null,
        @Json(name ="ServerInfo") var ServerInfo: List<Settings>? = null) {
        companion object {
                val type: Type
                        get() = object : TypeToken<JsonSetting?>() {}.type
        }
}
