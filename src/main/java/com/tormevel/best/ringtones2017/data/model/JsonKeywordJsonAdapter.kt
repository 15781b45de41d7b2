/*
 * Converts between a JsonKeyword and a JSON object with "id" and "keyword" members, using Moshi.
 * fromJson reads the members in any order and skips unknown ones. It builds the object only after
 * endObject. toJson always writes both members in a fixed order, a null keyword included.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonKeywordJsonAdapter(moshi: Moshi) : JsonAdapter<JsonKeyword>() {
    private val options = JsonReader.Options.of("id", "keyword")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "keyword")

    override fun fromJson(reader: JsonReader): JsonKeyword {
        var id: String? = null
        var keyword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id must be present and non-null. A JSON null fails here, and an absent id fails
                // later, when the object is built below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // keyword accepts a JSON null. If the member is missing altogether, keyword stays
                // null.
                1 -> keyword = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonKeyword(
                id ?: throw Util.missingProperty("id", "id", reader),
                keyword
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonKeyword?) {
        // Null values are refused rather than written, so a caller that needs JSON null has to
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JsonKeyword)"
}
