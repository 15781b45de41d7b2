/*
 * Converts `Ringtone` objects to and from JSON objects with Moshi, one key per property. Reading
 * fills one local per property and records, in two 32-bit masks, which defaultable keys were
 * present. When every defaultable key was present it calls the primary constructor directly;
 * otherwise it calls a reflective constructor that takes the masks and applies Kotlin defaults for
 * the absent ones. That reflective constructor is looked up once and cached in a volatile field
 * shared by later reads. Writing emits the same keys in the same order, so `toJson` output reads
 * back through `fromJson`.
 */
package com.tormevel.best.ringtones2017.data.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.tp.tracking.event.PlayStateType
import com.tp.tracking.event.SetRingType
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import java.lang.reflect.Constructor

/**
 * Property adapters are resolved from the given Moshi instance once, at construction, and reused
 * for every read and write.
 */
class RingtoneJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ringtone>() {
    /**
     * A key's position here is the number `selectName` returns, so the `when` branches in
     * `fromJson` and the mask bit each branch clears follow this order; inserting a key shifts
     * every later index. Several keys differ from the property they fill: `isOnline` fills
     * `online`, `isFavorite` fills `favorite` and `isVip` fills `ringVip`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "url",
        "path",
        "isOnline",
        "status",
        "file",
        "countDown",
        "like",
        "code",
        "index",
        "isFavorite",
        "isVip",
        "count",
        "duration",
        "currentPosition",
        "loadingTime",
        "isLoading"
        ,"isRequestedRing",
        "createdDate",
        "hometype",
        "datatype",
        "fromUI",
        "inDetail",
        "retryPlay",
        "retryDown"
        , "waitingTimeDown"
        , "setRingType"
        , "ringInGroup"
        , "playState",
        "pageindex",
        "ringindex",
        "ringStorage",
        "categories"
    )

    /**
     * Used for `id` and `hometype`, which must not be null; the `?: throw` at each call site turns
     * a null result into an `unexpectedNull` error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Same `String` type as `stringAdapter`, kept for the nullable properties, where a JSON null
     * is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * Shared by the non-null Int properties `online`, `code`, `favorite`, `waitingTimeDown`,
     * `pageindex` and `ringindex`; a JSON null for any of them ends in `unexpectedNull`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(), "online"
    )

    /**
     * Shared by `countDown`, `loadingTime` and `createdDate`; a JSON null is kept as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "countDown"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "like"
    )

    /**
     * Both `isLoading` and `isRequestedRing` read through this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isLoading"
    )

    private val nullableUITypeAdapter: JsonAdapter<UIType?> = moshi.adapter(
        UIType::class.java,
        emptySet(), "fromUI"
    )

    /**
     * Shared by `inDetail`, `retryPlay` and `retryDown`, each of which rejects a JSON null.
     */
    private val statusTypeAdapter: JsonAdapter<StatusType> = moshi.adapter(
        StatusType::class.java,
        emptySet(), "inDetail"
    )

    private val setRingTypeAdapter: JsonAdapter<SetRingType> = moshi.adapter(
        SetRingType::class.java,
        emptySet(), "setRingType"
    )

    /**
     * `playState` accepts a JSON null, while `setRingType`, read through `setRingTypeAdapter`,
     * does not.
     */
    private val nullablePlayStateTypeAdapter: JsonAdapter<PlayStateType?> = moshi.adapter(
        PlayStateType::class.java,
        emptySet(), "playState"
    )

    /**
     * Filled on the first read that takes the defaults path. It is volatile so other threads see
     * the cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Ringtone>? = null
    /**
     * Reads one JSON object. Unknown keys are skipped, and for a repeated key the last value wins.
     * A missing `id`, or a JSON null for a non-null property, throws through Moshi's `Util`
     * helpers.
     */
    override fun fromJson(reader: JsonReader): Ringtone = reader.run {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var path: String? = null
        // The 0 starting values of the primitive properties are placeholders. If the key is
        // absent, the masked constructor gets this 0 only to fill an int slot, because reflection
        // cannot pass null to a primitive parameter, and it uses the property's default instead.
        var isOnline: Int? = 0
        var status: String? = null
        var file: String? = null
        var countDown: Long? = null
        var like: Int? = null
        var code: Int? = 0
        var index: Int? = null
        var isFavorite: Int? = 0
        var isVip: Int? = null
        var count: Int? = null
        var duration: Int? = null
        var currentPosition: Int? = null
        var loadingTime: Long? = null
        var isLoading: Boolean? = null
        var isRequestedRing: Boolean? = null
        var createdDate: Long? = null
        var hometype: String? = null
        var datatype: String? = null
        var fromUI: UIType? = null
        var inDetailStatus: StatusType? = null
        var retryPlay: StatusType? = null
        var retryDown: StatusType? = null
        var waitingTimeDown: Int? = 0
        var setRingType: SetRingType? = null
        var ringInGroup: String? = null
        var playState: PlayStateType? = null
        var pageindex : Int? = 0
        var ringindex : Int? = 0
        var ringStorage : String? = null
        var categories : String? = null

        // Bit i of `mask0` stands for options index i, and bit 0 of `mask1` for index 32. All bits
        // start set, meaning absent, and a branch clears its bit once its key is read, even when
        // the value is a JSON null. For example, reading only `id` and `status` clears 0x20 and
        // leaves `mask0` at 0xFFFFFFDF.
        var mask0 = -1
        var mask1 = -1
        beginObject()
        while (hasNext()) {
            // `selectName` compares the next key with the prepared options and returns its index,
            // or -1 for a key not in the list. The -1 branch must skip both the name and its value
            // to stay aligned on the next key.
            when (selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }

                0 -> {
                    // `id` has no default and no mask bit; its absence is detected only after the
                    // loop.
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "id", "id", this
                    )
                }

                1 -> name = nullableStringAdapter.fromJson(this)
                2 -> url = nullableStringAdapter.fromJson(this)
                3 -> path = nullableStringAdapter.fromJson(this)
                4 -> {
                    isOnline = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "online", "isOnline", this
                    )
                    // 0x10 is bit 4, matching index 4 of options. Each later branch clears the bit
                    // with the same number as its index.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // A JSON null here still clears the bit, so the `Ringtone` gets null rather
                    // than the constructor default for `status`; only an absent key keeps the
                    // default.
                    status = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x20.inv()
                }

                // `name`, `url`, `path` and `file` clear no bit, so bits 0 to 3 and 6 stay set on
                // every read; together they make up the 0x4F that the fast path tests for.
                6 -> file = nullableStringAdapter.fromJson(this)
                7 -> {
                    countDown = nullableLongAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    like = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    code = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "code", "code", this
                    )

                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    index = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    isFavorite = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "favorite", "isFavorite", this
                    )

                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isVip = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    count = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    duration = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    currentPosition = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    loadingTime = nullableLongAdapter.fromJson(this)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    isLoading = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    isRequestedRing = nullableBooleanAdapter.fromJson(this)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    createdDate = nullableLongAdapter.fromJson(this)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    hometype = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "hometype", "hometype", this
                    )
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    datatype = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    fromUI = nullableUITypeAdapter.fromJson(this)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    // The JSON key `inDetail` is kept in the local `inDetailStatus` and passed as
                    // the `inDetail` parameter.
                    inDetailStatus = statusTypeAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "inDetail", "inDetail", this
                        )

                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    retryPlay = statusTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "retryPlay", "retryPlay", this
                    )
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    retryDown = statusTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "retryDown", "retryDown", this
                    )
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    waitingTimeDown = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "waitingTimeDown", "waitingTimeDown", this
                    )
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    setRingType = setRingTypeAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "setRingType", "setRingType", this
                    )
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    ringInGroup = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    playState = nullablePlayStateTypeAdapter.fromJson(this)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    pageindex = intAdapter.fromJson(this ) ?: throw Util.unexpectedNull(
                        "pageindex", "pageindex", this
                    )
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    ringindex = intAdapter.fromJson(this ) ?: throw Util.unexpectedNull(
                        "ringindex", "ringindex", this
                    )
                    // Index 31 is the sign bit; `0x7fffffff` clears it, the same as
                    // `0x80000000.inv()`.
                    mask0 = mask0 and 0x7fffffff
                }

                32 ->{
                    ringStorage = nullableStringAdapter.fromJson(this)
                    // Indices past 31 overflow into `mask1`, starting again at bit 0.
                    mask1 = mask1 and 0x1.inv()
                }
                33 ->{
                    categories = nullableStringAdapter.fromJson(this)
                    mask1 = mask1 and 0x2.inv()
                }
            }
        }
        // `endObject` expects the reader at the object's closing brace, which the loop reaches
        // after consuming every name and value.
        endObject()
        // `mask0 == 0x4F` means every bit except 0 to 3 and 6 was cleared, so every key from index
        // 4 through 31 was read. `mask1 == 0xFFFFFFFC` means both `ringStorage` and `categories`
        // were read. No default is then needed, and the primary constructor is called directly.
        if (mask0 == 0x4F && mask1 == 0xFFFFFFFC.toInt()) {
            // The `!!` and `as` casts hold here because each of these keys was read, and its
            // branch had already rejected a JSON null.
            return@run Ringtone(
                id = id ?: throw Util.missingProperty("id", "id", this),
                name = name,
                url = url,
                path = path,
                online = isOnline!!,
                status = status,
                file = file,
                countDown = countDown,
                like = like,
                code = code!!,
                index = index,
                favorite = isFavorite!!,
                ringVip = isVip,
                count = count,
                duration = duration,
                currentPosition = currentPosition,
                loadingTime = loadingTime,
                isLoading = isLoading,
                isRequestedRing = isRequestedRing,
                createdDate = createdDate,
                hometype = hometype as String,
                datatype = datatype,
                fromUI = fromUI,
                inDetail = inDetailStatus as StatusType,
                retryPlay = retryPlay as StatusType,
                retryDown = retryDown as StatusType,
                waitingTimeDown = waitingTimeDown!!,
                setRingType = setRingType as SetRingType,
                ringInGroup = ringInGroup,
                playState = playState,
                pageindex = pageindex!!,
                ringindex = ringindex!!,
                ringStorage = ringStorage,
                categories = categories
            )
        }
        // On the defaults path, the lookup takes the 34 property types, then two int mask slots,
        // then Moshi's default-constructor marker type. The property types must match the primary
        // constructor's parameters in order, with `Integer.TYPE` for non-null Int and boxed types
        // for nullable ones.
        val localConstructor: Constructor<Ringtone> = this@RingtoneJsonAdapter.constructorRef ?: run {
            Ringtone::class.java.getDeclaredConstructor(
                String::class.java, 
                String::class.java, 
                String::class.java, 
                String::class.java, 
                java.lang.Integer.TYPE, 
                String::class.java, 
                String::class.java, 
                Long::class.javaObjectType, 
                Int::class.javaObjectType, 
                java.lang.Integer.TYPE, 
                Int::class.javaObjectType, 
                java.lang.Integer.TYPE, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Int::class.javaObjectType, 
                Long::class.javaObjectType, 
                Boolean::class.javaObjectType, 
                Boolean::class.javaObjectType,
                Long::class.javaObjectType, 
                String::class.java, 
                String::class.java, 
                UIType::class.java, 
                StatusType::class.java, 
                StatusType::class.java, 
                StatusType::class.java,
                java.lang.Integer.TYPE, 
                SetRingType::class.java, 
                String::class.java,
                PlayStateType::class.java,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { this@RingtoneJsonAdapter.constructorRef = this }
        }
        // The masks follow the property values, and the trailing null fills the marker slot; a set
        // bit makes the constructor ignore the passed value and use that parameter's default. For
        // example, if only `status` was missing, `mask0` is 0x6F, so `status` takes its default
        // while the other values pass through.
        return@run localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", this),
            name,
            url,
            path,
            isOnline,
            status,
            file,
            countDown,
            like,
            code,
            index,
            isFavorite,
            isVip,
            count,
            duration,
            currentPosition,
            loadingTime,
            isLoading,
            isRequestedRing,
            createdDate,
            hometype,
            datatype,
            fromUI,
            inDetailStatus,
            retryPlay,
            retryDown,
            waitingTimeDown,
            setRingType,
            ringInGroup,
            playState,
            pageindex,
            ringindex,
            ringStorage,
            categories,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property under the key `fromJson` expects, in options order. Whether null
     * values of nullable properties appear as explicit JSON nulls depends on the writer's
     * `serializeNulls` setting.
     */
    override fun toJson(writer: JsonWriter, value_: Ringtone?): Unit = writer.run {
        // A null `Ringtone` cannot become a JSON object here; a caller that may hold null has to
        // go through the `nullSafe` wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("id")
        stringAdapter.toJson(this, value_.id)
        name("name")
        nullableStringAdapter.toJson(this, value_.name)
        name("url")
        nullableStringAdapter.toJson(this, value_.url)
        name("path")
        nullableStringAdapter.toJson(this, value_.path)
        name("isOnline")
        // `online` is written under the key `isOnline`, matching options index 4, so the written
        // output reads back into the same property.
        intAdapter.toJson(this, value_.online)
        name("status")
        nullableStringAdapter.toJson(this, value_.status)
        name("file")
        nullableStringAdapter.toJson(this, value_.file)
        name("countDown")
        nullableLongAdapter.toJson(this, value_.countDown)
        name("like")
        nullableIntAdapter.toJson(this, value_.like)
        name("code")
        intAdapter.toJson(this, value_.code)
        name("index")
        nullableIntAdapter.toJson(this, value_.index)
        name("isFavorite")
        intAdapter.toJson(this, value_.favorite)
        name("isVip")
        nullableIntAdapter.toJson(this, value_.ringVip)
        name("count")
        nullableIntAdapter.toJson(this, value_.count)
        name("duration")
        nullableIntAdapter.toJson(this, value_.duration)
        name("currentPosition")
        nullableIntAdapter.toJson(this, value_.currentPosition)
        name("loadingTime")
        nullableLongAdapter.toJson(this, value_.loadingTime)
        name("isLoading")
        nullableBooleanAdapter.toJson(this, value_.isLoading)
        name("isRequestedRing")
        nullableBooleanAdapter.toJson(this, value_.isRequestedRing)
        name("createdDate")
        nullableLongAdapter.toJson(this, value_.createdDate)
        name("hometype")
        stringAdapter.toJson(this, value_.hometype)
        name("datatype")
        nullableStringAdapter.toJson(this, value_.datatype)
        name("fromUI")
        nullableUITypeAdapter.toJson(this, value_.fromUI)
        name("inDetail")
        statusTypeAdapter.toJson(this, value_.inDetail)
        name("retryPlay")
        statusTypeAdapter.toJson(this, value_.retryPlay)
        name("retryDown")
        statusTypeAdapter.toJson(this, value_.retryDown)
        name("waitingTimeDown")
        intAdapter.toJson(this, value_.waitingTimeDown)
        name("setRingType")
        setRingTypeAdapter.toJson(this, value_.setRingType)
        name("ringInGroup")
        nullableStringAdapter.toJson(this, value_.ringInGroup)
        name("playState")
        nullablePlayStateTypeAdapter.toJson(this, value_.playState)
        name("pageindex")
        intAdapter.toJson(this, value_.pageindex)
        name("ringindex")
        intAdapter.toJson(this, value_.ringindex)
        name("ringStorage")
        nullableStringAdapter.toJson(this, value_.ringStorage)
        name("categories")
        nullableStringAdapter.toJson(this, value_.categories)
        endObject()
    }

    /**
     * Fixed label returned when the adapter is printed; it names the `Ringtone` type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "Ringtone" + ")"
}
