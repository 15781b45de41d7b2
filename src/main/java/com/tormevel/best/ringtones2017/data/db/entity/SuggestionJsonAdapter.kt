package com.tormevel.best.ringtones2017.data.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<Suggestion>() {
  /**
   * Branch indexes follow this order: 0 id, 1 name, 2 searchkey, 3 type. Unknown names give -1 and
   * are skipped with their values. time is not sent; it is set when the suggestion is stored.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "searchkey", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Suggestion").append(')')
  }

  public override fun fromJson(reader: JsonReader): Suggestion {
    var id: String? = null
    var name: String? = null
    var searchkey: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> searchkey = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only name is required; a missing searchkey stays "" and a missing id stays "".
    return Suggestion(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        searchkey = searchkey ?: "",
        type = type
    ).also { it.id = id ?: "" }
  }

  public override fun toJson(writer: JsonWriter, value: Suggestion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("searchkey")
    nullableStringAdapter.toJson(writer, value.searchkey)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
