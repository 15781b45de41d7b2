/*
 * Converts between JSON objects and ObjectJsonCache using Moshi's streaming reader and writer. The
 * constructor resolves, from the supplied Moshi, a list adapter for the nested Ringtone type and
 * one String adapter. fromJson walks the object's keys once, routing each to its adapter by its
 * position in options, and builds the result only after all three keys were seen. toJson writes
 * the same three keys in fixed order with the same adapters.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Moshi adapter for [ObjectJsonCache].
 **/
class ObjectJsonCacheJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectJsonCache>() {

    /**
     * selectName returns the key's position in this list, so 0 is data, 1 message and 2 status,
     * and the when branches below must keep that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")
    private val listOfRingtoneAdapter: JsonAdapter<List<ObjectJsonCache.Ringtone>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ObjectJsonCache.Ringtone::class.java), emptySet(), "data")
    /**
     * One String adapter serves both message and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")


    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 for the prefix, 15 for the class name and 1
        // for the closing parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ObjectJsonCache").append(')').toString()
    }


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ObjectJsonCache {
        reader.beginObject()
        var data_: List<ObjectJsonCache.Ringtone>? = null
        var message_: String? = null
        var status: String? = null

        // A repeated key overwrites the earlier value, and an unknown key has both its name and
        // value skipped, e.g. {"extra":1} is ignored.
        loop@ while (reader.hasNext()) {
            val index: Int
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = listOfRingtoneAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    message_ = stringAdapter.fromJson(reader)
                    if (message_ == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

            }
        }

        reader.endObject()

        var result: ObjectJsonCache? = null

        // Absence is checked only after the whole object is read; e.g. {"status":"ok"} reaches
        // here with data_ null and fails on data first.
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        } else if (message_ == null) {
            throw Util.missingProperty("message", "message", reader)
        } else if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else {
            result = ObjectJsonCache(data = data_, message = message_, status = status)
        }

        return result

    }


    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ObjectJsonCache?) {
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
