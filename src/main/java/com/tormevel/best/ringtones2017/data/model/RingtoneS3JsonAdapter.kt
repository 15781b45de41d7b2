/*
 * Reads and writes RingtoneS3 as a JSON object keyed id, name, path and hometype. fromJson walks
 * the object once, matching keys by index against a prepared Options table and holding values in
 * nullable locals, and builds the data class only after the object closes. toJson emits the four
 * keys in a fixed order. One String adapter, taken from the Moshi instance at construction, serves
 * every field.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class RingtoneS3JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RingtoneS3>() {
  /**
   * The order here fixes the indexes 0 to 3 that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "path", "hometype")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun toString(): String = "GeneratedJsonAdapter(RingtoneS3)"

  public override fun fromJson(reader: JsonReader): RingtoneS3 {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var path: String? = null
    var hometype: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once; a repeated key just overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

        2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)

        3 -> hometype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hometype", "hometype", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so an object lacking hometype throws
    // missingProperty.
    return RingtoneS3(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        hometype = hometype ?: throw Util.missingProperty("hometype", "hometype", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RingtoneS3?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("hometype")
    stringAdapter.toJson(writer, value.hometype)
    writer.endObject()
  }
}
