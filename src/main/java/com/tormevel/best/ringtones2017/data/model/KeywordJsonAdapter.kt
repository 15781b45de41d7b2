/*
 * Converts between a Keyword and a JSON object with "id" and "keyword" members, using Moshi, and
 * maps the "keyword" member onto the name property. Members may arrive in any order, and unknown
 * ones are skipped. Writing always puts out both members in a fixed order.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeywordJsonAdapter(moshi: Moshi) : JsonAdapter<Keyword>() {
    private val options = JsonReader.Options.of("id", "keyword")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): Keyword {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here. A missing id fails only after the whole object
                // has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // name accepts both a null and an absent "keyword" member.
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Keyword(
                id ?: throw Util.missingProperty("id", "id", reader),
                name
        )
    }

    override fun toJson(writer: JsonWriter, value: Keyword?) {
        // Null values are refused, so a caller must wrap this adapter with nullSafe() to write
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        // The JSON name stays "keyword" even though the property is called name, so the output
        // reads back through fromJson unchanged.
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Keyword)"
}
