/*
 * Reads and writes ObjectJsonCache.Ringtone objects with Moshi's streaming API. fromJson collects
 * the four keys and requires only id to be present and non-null, while name, url and path become
 * null when absent or explicitly null. toJson writes all four keys in fixed order.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Moshi adapter for [ObjectJsonCache.Ringtone].
 **/
class ObjectJsonCache_RingtoneJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectJsonCache.Ringtone>() {

    /**
     * Order matters: selectName yields 0 for id through 3 for path, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Resolved for the same String type as stringAdapter; the two differ only in whether the code
     * rejects a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")


    override fun toString(): String {
        // 46 is the exact result length: 21 prefix characters, 24 for the class name and 1 for the
        // parenthesis.
        return StringBuilder(46).append("GeneratedJsonAdapter(").append("ObjectJsonCache.Ringtone").append(')').toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ObjectJsonCache.Ringtone {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var path: String? = null

        loop@ while (reader.hasNext()) {
            val index: Int
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // No null check here, so {"name":null} leaves name null just as a missing key
                // would.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                // path is read and written here although Room is told to ignore it.
                3 -> path = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        var result: ObjectJsonCache.Ringtone? = null

        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            result = ObjectJsonCache.Ringtone(id = id, name = name, url = url, path = path)
        }

        return result

    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ObjectJsonCache.Ringtone?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.endObject()

    }
}
