/*
 * Checks how Moshi maps a Keyword: reading skips an unknown field, writing emits only id and
 * keyword, and a missing id fails.
 */
package com.tormevel.best.ringtones2017.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class KeywordJsonTest {
    private val adapter = Moshi.Builder().build().adapter(Keyword::class.java)

    @Test
    fun aKeywordIsReadFromItsServerKeysAndWrittenBackUnderThem() {
        // "rank" is not a Keyword property, so the adapter skips it instead of failing.
        val keyword = adapter.fromJson("""{"id":"7","keyword":"rock","rank":3}""")!!
        assertEquals(Keyword("7", "rock"), keyword)
        assertEquals("""{"id":"7","keyword":"rock"}""", adapter.toJson(keyword))
    }

    @Test
    fun aKeywordWithoutIdIsRejected() {
        // Without an id, fromJson throws JsonDataException instead of returning a Keyword.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"keyword":"rock"}""") }
    }
}
