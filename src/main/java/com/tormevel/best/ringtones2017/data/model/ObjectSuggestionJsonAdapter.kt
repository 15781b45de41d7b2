/*
 * Reads and writes the ObjectSuggestion envelope {data: [Suggestion], message, status} with
 * Moshi's JsonReader and JsonWriter. fromJson matches each key against options, keeps the values
 * in locals and builds ObjectSuggestion after endObject. Each element goes through the Suggestion
 * adapter (SuggestionJsonAdapter), so a suggestion without a name fails the whole envelope. On
 * writing, each element carries id, name, searchkey and type but not time, so time does not
 * survive a round trip.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ObjectSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectSuggestion>() {
  /**
   * selectName maps data to 0, message to 1 and status to 2, and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  /**
   * Built with Types so the adapter keeps Suggestion as the element type.
   */
  private val listOfSuggestionAdapter: JsonAdapter<List<Suggestion>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Suggestion::class.java), emptySet(),
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 38 is the length of GeneratedJsonAdapter(ObjectSuggestion).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ObjectSuggestion").append(')')
  }

  public override fun fromJson(reader: JsonReader): ObjectSuggestion {
    var data: List<Suggestion>? = null
    var message: String? = null
    var statusCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "data": null throws here, at that key, instead of leaving data unset for
        // missingProperty to report later.
        0 -> data = listOfSuggestionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> message = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> statusCode = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("statusCode", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ObjectSuggestion(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        status = statusCode ?: throw Util.missingProperty("statusCode", "status", reader)
    )
  }

  /**
   * A null envelope is refused instead of being written as JSON null; the keys follow in the order
   * data, message, status.
   */
  public override fun toJson(writer: JsonWriter, value: ObjectSuggestion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfSuggestionAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
