/*
 * Converts between a HomeRingtone and a JSON object with "data", "message", "pageId" and "status"
 * members, using Moshi. The constructor looks up a list-of-Ringtone adapter and a String adapter
 * once, and fromJson and toJson hand each member to one of them. Reading takes the members in any
 * order and needs all four of them non-null. Writing puts out all four in a fixed order.
 */
package com.tormevel.best.ringtones2017.data.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeRingtoneJsonAdapter(moshi: Moshi) : JsonAdapter<HomeRingtone>() {
    /**
     * selectName returns the position of the matched name in this list, so the cases 0 to 3 in
     * fromJson must keep the same order.
     */
    private val options = JsonReader.Options.of("data", 
            "message", 
            "pageId", 
            "status")

    private val listOfRingtoneAdapter = moshi.adapter<List<Ringtone>>(Types.newParameterizedType(
            List::class.java, 
            Ringtone::class.java), emptySet(), "data")

    /**
     * This one adapter serves message, pageId and status, and "message" is only the field name
     * given to the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): HomeRingtone {
        var data_: List<Ringtone>? = null
        var message: String? = null
        var pageId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four members fails here with
                // unexpectedNull. A repeated key overwrites the earlier value.
                0 -> data_ = listOfRingtoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                2 -> pageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId",
                        "pageId", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the reader stops at the next
                    // member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any member that never showed up is still null and fails with missingProperty. For
        // example, an object holding only "data" and "status" is rejected when message is checked.
        return HomeRingtone(
                data_ ?: throw Util.missingProperty("data_", "data", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
                status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeRingtone?) {
        // A null HomeRingtone is refused rather than written, so callers that want JSON null must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfRingtoneAdapter.toJson(writer, value.data)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("pageId")
        stringAdapter.toJson(writer, value.pageId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeRingtone)"
}
