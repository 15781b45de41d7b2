/*
 * Converts CommonInfo to and from a JSON object with sixteen fixed names, using four Moshi
 * adapters that are built once in the constructor. fromJson reads each known name into a local
 * variable and skips unknown names. It then copies those locals onto a new CommonInfo, so a name
 * missing from the input keeps that object's default. toJson writes every property back under the
 * same names and in the same order. Nothing is kept between calls, so one instance can serve
 * repeated reads and writes.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CommonInfo>() {
    /**
     * Order matters here: selectName returns the index of the matched name in this list, and
     * fromJson's branches 0 to 15 depend on these positions. Inserting or reordering a name would
     * send every later value to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryCodeURL", "delayButtonXCloseIapVisible",
        "endpointMnt", "haOrgStorage", "haServers", "isAbTestDialogInviteReward", "originStoragePattern", "reqServer",
        "reqStorage", "server", "serverFailed", "servermin", "shareServer", "storage", "urlWidgetStorage",
        "urlWidgetStorageFailed")

    /**
     * Used for properties that must not end up null; the third argument is only the property name
     * Moshi reports in its errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCodeURL")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "delayButtonXCloseIapVisible")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isAbTestDialogInviteReward")

    /**
     * Covers the same String type as stringAdapter but typed as nullable, for the five properties
     * (reqServer, reqStorage, server, servermin, storage) that may take a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "reqServer")

    /**
     * Gives the adapter a readable label when it is printed.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CommonInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): CommonInfo {
        var countryCodeURL: String? = null
        var delayButtonXCloseIapVisible: Int? = null
        var endpointMnt: String? = null
        var haOrgStorage: String? = null
        var haServers: String? = null
        var isAbTestDialogInviteReward: Boolean? = null
        var originStoragePattern: String? = null
        var reqServer: String? = null
        // The Set flags tell an absent name apart from one given as null: for the nullable
        // properties an explicit null must still overwrite the default, and a null check on the
        // local alone could not make that distinction.
        var reqServerSet = false
        var reqStorage: String? = null
        var reqStorageSet = false
        var server: String? = null
        var serverSet = false
        var serverFailed: String? = null
        var servermin: String? = null
        var serverminSet = false
        var shareServer: String? = null
        var storage: String? = null
        var storageSet = false
        var urlWidgetStorage: String? = null
        var urlWidgetStorageFailed: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice simply replaces the earlier value in its local, so the
            // last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the adapter yields null for a property that must not be null, the whole read
                // stops with Util.unexpectedNull's exception, which names the property and the
                // reader's position.
                0 -> countryCodeURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCodeURL",
                    "countryCodeURL", reader)
                1 -> delayButtonXCloseIapVisible = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("delayButtonXCloseIapVisible", "delayButtonXCloseIapVisible", reader)
                2 -> endpointMnt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpointMnt",
                    "endpointMnt", reader)
                3 -> haOrgStorage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haOrgStorage",
                    "haOrgStorage", reader)
                4 -> haServers = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haServers",
                    "haServers", reader)
                5 -> isAbTestDialogInviteReward = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isAbTestDialogInviteReward", "isAbTestDialogInviteReward", reader)
                6 -> originStoragePattern = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("originStoragePattern", "originStoragePattern", reader)
                7 -> {
                    reqServer = nullableStringAdapter.fromJson(reader)
                    reqServerSet = true
                }
                8 -> {
                    reqStorage = nullableStringAdapter.fromJson(reader)
                    reqStorageSet = true
                }
                9 -> {
                    server = nullableStringAdapter.fromJson(reader)
                    serverSet = true
                }
                10 -> serverFailed = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("serverFailed", "serverFailed", reader)
                11 -> {
                    servermin = nullableStringAdapter.fromJson(reader)
                    serverminSet = true
                }
                12 -> shareServer = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("shareServer", "shareServer", reader)
                13 -> {
                    storage = nullableStringAdapter.fromJson(reader)
                    storageSet = true
                }
                14 -> urlWidgetStorage = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("urlWidgetStorage", "urlWidgetStorage", reader)
                15 -> urlWidgetStorageFailed = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("urlWidgetStorageFailed", "urlWidgetStorageFailed", reader)
            }
        }
        reader.endObject()
        // The no-argument constructor supplies the defaults, and each elvis below keeps a default
        // when its name never appeared. Example: for {"servermin":null}, countryCodeURL stays at
        // its default and servermin becomes null because serverminSet is true.
        val result = CommonInfo()
        result.countryCodeURL = countryCodeURL ?: result.countryCodeURL
        result.delayButtonXCloseIapVisible = delayButtonXCloseIapVisible ?: result.delayButtonXCloseIapVisible
        result.endpointMnt = endpointMnt ?: result.endpointMnt
        result.haOrgStorage = haOrgStorage ?: result.haOrgStorage
        result.haServers = haServers ?: result.haServers
        result.isAbTestDialogInviteReward = isAbTestDialogInviteReward ?: result.isAbTestDialogInviteReward
        result.originStoragePattern = originStoragePattern ?: result.originStoragePattern
        if (reqServerSet) {
            result.reqServer = reqServer
        }
        if (reqStorageSet) {
            result.reqStorage = reqStorage
        }
        if (serverSet) {
            result.server = server
        }
        result.serverFailed = serverFailed ?: result.serverFailed
        if (serverminSet) {
            result.servermin = servermin
        }
        result.shareServer = shareServer ?: result.shareServer
        if (storageSet) {
            result.storage = storage
        }
        result.urlWidgetStorage = urlWidgetStorage ?: result.urlWidgetStorage
        result.urlWidgetStorageFailed = urlWidgetStorageFailed ?: result.urlWidgetStorageFailed
        return result
    }

    override fun toJson(writer: JsonWriter, value: CommonInfo?) {
        // Only non-null values are accepted; as the message says, callers wrap the adapter in
        // nullSafe() to write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All sixteen names are written in the options order, and the nullable ones go through
        // nullableStringAdapter so a null property does not fail the write.
        writer.beginObject()
        writer.name("countryCodeURL")
        stringAdapter.toJson(writer, value.countryCodeURL)
        writer.name("delayButtonXCloseIapVisible")
        intAdapter.toJson(writer, value.delayButtonXCloseIapVisible)
        writer.name("endpointMnt")
        stringAdapter.toJson(writer, value.endpointMnt)
        writer.name("haOrgStorage")
        stringAdapter.toJson(writer, value.haOrgStorage)
        writer.name("haServers")
        stringAdapter.toJson(writer, value.haServers)
        writer.name("isAbTestDialogInviteReward")
        booleanAdapter.toJson(writer, value.isAbTestDialogInviteReward)
        writer.name("originStoragePattern")
        stringAdapter.toJson(writer, value.originStoragePattern)
        writer.name("reqServer")
        nullableStringAdapter.toJson(writer, value.reqServer)
        writer.name("reqStorage")
        nullableStringAdapter.toJson(writer, value.reqStorage)
        writer.name("server")
        nullableStringAdapter.toJson(writer, value.server)
        writer.name("serverFailed")
        stringAdapter.toJson(writer, value.serverFailed)
        writer.name("servermin")
        nullableStringAdapter.toJson(writer, value.servermin)
        writer.name("shareServer")
        stringAdapter.toJson(writer, value.shareServer)
        writer.name("storage")
        nullableStringAdapter.toJson(writer, value.storage)
        writer.name("urlWidgetStorage")
        stringAdapter.toJson(writer, value.urlWidgetStorage)
        writer.name("urlWidgetStorageFailed")
        stringAdapter.toJson(writer, value.urlWidgetStorageFailed)
        writer.endObject()
    }
}
