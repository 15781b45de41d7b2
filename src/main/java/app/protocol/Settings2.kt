/*
 * Stores up to ten integer settings, indexed 0 to 9, together with a bitmask that records which
 * ids were explicitly set. Getters for specific settings return a fallback when their bit is
 * clear. merge copies only the ids that are set in the other instance.
 */
package app.protocol

class Settings2 {
    /**
     * Bit n is set once id n has been stored, for example set(7, x) turns on 128.
     */
    private var flags = 0
    private val values = IntArray(10)

    operator fun get(id: Int): Int {
        // Does not check the flag, so an unset id returns 0; ids outside 0 to 9 throw
        // ArrayIndexOutOfBoundsException.
        return values[id]
    }

    val enablePush: Int
        get() = if ((flags and 2) != 0) values[1] else -1

    fun isSet(id: Int): Boolean {
        return flags and (1 shl id) != 0
    }

    fun getInitialWindowSize(): Int {
        // Bit 128 belongs to id 7: after set(7, 1000) this returns 1000, and otherwise it returns
        // 65535.
        return if ((flags and 128) != 0) values[7] else 65535
    }

    val maxConcurrentStreams: Int
        get() = if ((flags and 16) != 0) values[4] else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((flags and 32) != 0) values[5] else defaultValue
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Out-of-range ids are ignored silently and the instance is returned unchanged.
        if (id < 0 || id >= values.size) {
            return this
        }
        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    val size: Int
        get() = Integer.bitCount(flags)

    fun merge(other: Settings2) {
        for (i in 0..9) {
            if (other.isSet(i)) {
                set(i, other.get(i))
            }
        }
    }

    companion object
}
