/*
 * Converts Settings to and from a JSON object with the keys country, pageId and ringtones, using
 * Moshi. Reading matches each key against a fixed Options table and passes the value to a shared
 * String adapter or a List<RingtoneS3> adapter. Unknown keys are skipped. Country is required,
 * while pageId and ringtones keep the Settings defaults when absent. Writing always emits all
 * three keys in this same order.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
  /**
   * selectName returns 0, 1 or 2 in this order, so reordering the names means changing the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "pageId", "ringtones")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

  private val listOfRingtoneS3Adapter: JsonAdapter<List<RingtoneS3>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RingtoneS3::class.java), emptySet(), "ringtones")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')')
  }

  override fun fromJson(reader: JsonReader): Settings {
    var country: String? = null
    var pageId: String? = null
    var ringtones: List<RingtoneS3>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws here instead of being stored or
        // defaulted.
        0 -> country = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("country", "country", reader)
        1 -> pageId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pageId", "pageId", reader)
        2 -> ringtones = listOfRingtoneS3Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ringtones", "ringtones", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Settings(
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
    // Only values that were actually parsed overwrite the ones the Settings constructor assigned,
    // so a missing key keeps its default.
    result.apply {
      this.pageId = pageId ?: this.pageId
      this.ringtones = ringtones ?: this.ringtones
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: Settings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("pageId")
    stringAdapter.toJson(writer, value.pageId)
    writer.name("ringtones")
    listOfRingtoneS3Adapter.toJson(writer, value.ringtones)
    writer.endObject()
  }
}
