/*
 * Converts between a JsonSetting and a JSON object with "commonInfo" and "ServerInfo" members,
 * using Moshi. Both members are optional and may be null. During reading, a bitmask records which
 * members appeared. If both appeared, the primary constructor is called directly. Otherwise the
 * Kotlin default-argument constructor, found by reflection and cached, fills in the missing ones.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonSettingJsonAdapter(moshi: Moshi) : JsonAdapter<JsonSetting>() {
    private val options = JsonReader.Options.of("commonInfo", 
            "ServerInfo")

    private val nullableCommonInfoAdapter = moshi.adapter<CommonInfo>(CommonInfo::class.java,
            emptySet(), "commonInfo")

    private val nullableListOfSettingsAdapter = moshi.adapter<List<Settings>>(Types.newParameterizedType(
            List::class.java, 
            Settings::class.java), emptySet(), "ServerInfo")

    /**
     * This is volatile so that a constructor cached by one thread is seen by the others. A race
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JsonSetting>? = null

    override fun fromJson(reader: JsonReader): JsonSetting {
        var commonInfo: CommonInfo? = null
        var ServerInfo: List<Settings>? = null
        // Bit 0 stands for commonInfo and bit 1 for ServerInfo. A bit that is still set means the
        // member was absent and its default value should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commonInfo = nullableCommonInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    ServerInfo = nullableListOfSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both members were read. With only
        // commonInfo present, mask0 is -2, so the else branch runs and the still-set bit 1 makes
        // the constructor default ServerInfo.
        return if (mask0 == -4) {
            JsonSetting(
                    commonInfo,
                    ServerInfo
            )
        } else {
            // The parameter types match Kotlin's default-argument constructor: the two properties,
            // the int mask and the marker. The trailing null passed below fills the marker slot.
            val localConstructor = constructorRef ?:
            JsonSetting::class.java.getDeclaredConstructor(CommonInfo::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    commonInfo,
                    ServerInfo,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JsonSetting?) {
        // Null values are refused, so a caller must wrap this adapter with nullSafe() to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commonInfo")
        nullableCommonInfoAdapter.toJson(writer, value.commonInfo)
        writer.name("ServerInfo")
        nullableListOfSettingsAdapter.toJson(writer, value.ServerInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsonSetting)"
}
