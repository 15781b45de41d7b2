/*
 * Checks the Room DAOs the app's DatabaseModule provides, against a database built the same way
 * the app builds it: ringtone rows with their favourite and download flags, and a search history
 * keyed by name with a time used for ordering.
 */
package app.data.dao

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.di.module.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Favourites, downloads and search history as the app keeps them in ringtone.db. */
@RunWith(RobolectricTestRunner::class)
class LocalRingtonesTest {
    private val module = DatabaseModule()
    private val db = module.provideDatabase(RuntimeEnvironment.getApplication())
    private val ringtones = module.provideRingtoneDao(db)
    private val history = module.provideSuggestionDao(db)

    @Test
    fun aRingtoneIsFavouredAndUnfavoured() = runBlocking {
        // Insert returns the new row id; a second insert with id "r1" returns -1 and keeps the
        // first row, which is why the favourites list still reads "Rain".
        assertTrue(ringtones.insertRingtone(Ringtone("r1", "Rain", "http://host/r1.mp3")) > 0)
        assertEquals(-1L, ringtones.insertRingtone(Ringtone("r1", "Rain again", null)))
        // setFavorite returns the number of rows changed: 1 for an existing id, 0 for an unknown
        // one.
        assertEquals(1, ringtones.setFavorite("r1", 1))
        assertTrue(ringtones.isFavorite("r1"))
        assertEquals(listOf("Rain"), ringtones.getFavorites().map { it.name })
        ringtones.setFavorite("r1", 0)
        assertFalse(ringtones.isFavorite("r1"))
        assertEquals(0, ringtones.setFavorite("missing", 1))
    }

    @Test
    fun aDownloadIsListedUntilItIsDeleted() = runBlocking {
        val ringtone = Ringtone("r2", "Bells", "http://host/r2.mp3")
        ringtones.insertRingtone(ringtone)
        assertFalse(ringtones.isDownloaded("r2"))
        // After this call the row counts as downloaded and its favourite flag reads 1.
        ringtones.updateFavoriteAndDownload("r2", 1, 0)
        assertTrue(ringtones.isDownloaded("r2"))
        assertEquals(1, ringtones.getDownloadedRingtone("r2")!!.favorite)
        // Deleting the row removes it from the downloaded list, leaving it empty.
        ringtones.deleteRingtone(ringtone)
        assertEquals(emptyList<Ringtone>(), ringtones.getDownloadedRingtones())
    }

    @Test
    fun searchHistoryKeepsOneRowPerNameNewestFirst() = runBlocking {
        history.insertSuggestionIfAbsent("rock", "rock", "keyword", 1)
        history.insertSuggestionIfAbsent("jazz", "jazz", "keyword", 2)
        // Inserting "rock" again is ignored and keeps its time 1, so "jazz" at time 2 stays first.
        history.insertSuggestionIfAbsent("rock", "rock", "keyword", 3)
        assertEquals(listOf("jazz", "rock"), history.getRecentSuggestions().map { it.name })
        // Raising "rock" to time 4 moves it ahead of "jazz".
        history.updateSuggestionTime("rock", 4)
        assertEquals(listOf("rock", "jazz"), history.getRecentSuggestions().map { it.name })
        // The search for "ja" must match exactly one row, which is then deleted.
        history.deleteSuggestion(history.searchSuggestions("ja").single())
        assertEquals(listOf("rock"), history.getRecentSuggestions().map { it.name })
    }
}
