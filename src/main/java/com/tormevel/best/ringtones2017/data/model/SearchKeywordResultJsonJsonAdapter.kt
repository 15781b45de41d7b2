/*
 * Reads and writes SearchKeywordResultJson as an object with data, message, status and hasnext.
 * fromJson matches each key by index, skips unknown keys with their values, and constructs the
 * result only after endObject, throwing if any value is null or any key is absent. toJson writes
 * the four keys in a fixed order. Three delegate adapters are resolved from Moshi once, at
 * construction.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class SearchKeywordResultJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchKeywordResultJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status",
      "hasnext")

  /**
   * Built from a parameterized List<Ringtone> type, so each element is read and written by
   * whatever adapter Moshi holds for Ringtone.
   */
  private val listOfRingtoneAdapter: JsonAdapter<List<Ringtone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Ringtone::class.java), emptySet(), "data")

  /**
   * Shared by both message and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasnext")

  public override fun toString(): String = "GeneratedJsonAdapter(SearchKeywordResultJson)"

  public override fun fromJson(reader: JsonReader): SearchKeywordResultJson {
    reader.beginObject()
    var list: List<Ringtone>? = null
    var message: String? = null
    var status: String? = null
    var hasnext: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = listOfRingtoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)

        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)

        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        // hasnext must arrive as a non-null value the Boolean adapter accepts; a JSON null throws
        // here.
        3 -> hasnext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasnext", "hasnext",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // e.g. {"data":[],"message":"ok","status":"1"} passes the loop but throws missingProperty for
    // hasnext; an empty data list is accepted.
    return SearchKeywordResultJson(
        data = list ?: throw Util.missingProperty("data_", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        hasnext = hasnext ?: throw Util.missingProperty("hasnext", "hasnext", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchKeywordResultJson?) {
    // Null input is rejected outright; callers needing null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfRingtoneAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("hasnext")
    booleanAdapter.toJson(writer, value.hasnext)
    writer.endObject()
  }
}
