/*
 * Converts between JSON objects and ObjectJson, whose data list holds the Ringtone type from the
 * db.entity package rather than ObjectJsonCache.Ringtone. Adapters for that list and for strings
 * are resolved once in init from the supplied Moshi. fromJson accepts the keys data, message and
 * status in any order, skips other keys and fails on a null or missing value, and toJson writes
 * the three keys back in fixed order.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class ObjectJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectJson>() {


    private val options: Options = Options.of("data", "message", "status")
    private val listOfRingtoneAdapter: JsonAdapter<List<Ringtone>>
    private val stringAdapter: JsonAdapter<String>


    init {
        val type = newParameterizedType(List::class.java, Ringtone::class.java)
        // One empty annotation set is shared by both lookups, so neither adapter is bound to a
        // qualifier annotation.
        val emptySet = emptySet<Annotation>()
        listOfRingtoneAdapter = moshi.adapter<List<Ringtone>>(type, emptySet, "data")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "message")

    }

    override fun toString(): String {
        // Yields GeneratedJsonAdapter(ObjectJson), the same format as the other adapters.
        return "GeneratedJsonAdapter("
            .plus("ObjectJson")
            .plus(')')
    }


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ObjectJson {
        var data_: List<Ringtone>? = null
        var message_: String? = null
        var status: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            val index: Int
            index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            }else{
                when (index) {
                    // The elvis throw turns an explicit JSON null into an error at once, e.g.
                    // {"data":null} fails here before the missing-key checks run.
                    0 -> data_ = listOfRingtoneAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                    1 -> message_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                    2 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                }
            }
        }

        reader.endObject()
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        } else if (message_ == null) {
            throw Util.missingProperty("message", "message", reader)
        } else if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else {
            // Arguments are positional, so they depend on ObjectJson's constructor taking data,
            // message and status in that order.
            return ObjectJson(data_, message_, status)
        }
    }


    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ObjectJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfRingtoneAdapter.toJson(writer, value_.data)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
