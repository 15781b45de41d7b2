/*
 * Converts between a JSON object with the string fields id, name, url and images and an
 * AppResponse.App value through Moshi. fromJson reads the keys in any order, matches each against
 * options by index and skips unknown keys. It throws if a known key holds null or is absent.
 * toJson writes the four fields in a fixed order, and one shared String adapter serves all of
 * them.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AppResponse_AppJsonAdapter(moshi: Moshi) : JsonAdapter<AppResponse.App>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order, or values land in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "images")

  /**
   * The "id" argument is only the field name Moshi uses in its error messages; the same adapter
   * still serves name, url and images.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(AppResponse.App)": 21 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AppResponse.App").append(')')
  }

  public override fun fromJson(reader: JsonReader): AppResponse.App {
    // These locals stay null until their key is read, and a repeated key overwrites the earlier
    // value.
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var images: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull, which is a different error
        // from the missingProperty thrown later for an absent key.
        0 -> id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> url = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> images = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is consumed; for example,
    // {"id":"1","name":"a","url":"u"} reads cleanly but throws here for images.
    return AppResponse.App(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppResponse.App?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output order is always id, name, url, images, whatever order the input had.
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("images")
    stringAdapter.toJson(writer, value.images)
    writer.endObject()
  }
}
