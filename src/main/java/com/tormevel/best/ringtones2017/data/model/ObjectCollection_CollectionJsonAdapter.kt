/*
 * Reads and writes one collection entry as JSON for Moshi. It matches keys against options and
 * hands the values to a nullable String adapter and a nullable Int adapter. fromJson walks the
 * object once and builds the Collection only after endObject, so no key is required and a null
 * value is accepted. toJson writes the six keys in a fixed order, passes each field, null or not,
 * to its adapter, and rejects a null Collection.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ObjectCollection_CollectionJsonAdapter(moshi: Moshi) : JsonAdapter<ObjectCollection.Collection>() {
  /**
   * Branch indexes follow this order: 0 id, 1 name, 2 type, 3 hashtag, 4 url, 5 isVip. Unknown names
   * give -1 and are skipped with their values.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "type", "hashtag", "url", "isVip")

  /**
   * One adapter serves all five string keys: id, name, type, hashtag and url.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null for isVip becomes null
   * instead of failing the read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "isVip")

  /**
   * The capacity fits the result: 21 characters for the prefix, 27 for the class name and 1 for
   * the parenthesis make 49.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ObjectCollection.Collection").append(')')
  }

  public override fun fromJson(reader: JsonReader): ObjectCollection.Collection {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var hashtag: String? = null
    var url: String? = null
    var isVip: Int? = null
    reader.beginObject()
    // A key seen twice keeps its last value. A key that never appears leaves its variable null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> hashtag = nullableStringAdapter.fromJson(reader)
        4 -> url = nullableStringAdapter.fromJson(reader)
        5 -> isVip = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field may be absent or null.
    return ObjectCollection.Collection(
        id = id,
        name = name,
        type = type,
        hashtag = hashtag,
        url = url,
        isVip = isVip
    )
  }

  /**
   * Keys come out in the order id, name, type, hashtag, url, isVip, whatever order the input had.
   */
  public override fun toJson(writer: JsonWriter, value: ObjectCollection.Collection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("hashtag")
    nullableStringAdapter.toJson(writer, value.hashtag)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("isVip")
    nullableIntAdapter.toJson(writer, value.isVip)
    writer.endObject()
  }
}
