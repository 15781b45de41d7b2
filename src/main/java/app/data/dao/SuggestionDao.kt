/*
 * Room suspend queries for Suggestion rows: substring search by name, insert for new names only,
 * time updates and the newest eight entries.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

import com.tormevel.best.ringtones2017.data.db.entity.Suggestion

@Dao
interface SuggestionDao {
    @Delete
    suspend fun deleteSuggestion(history: Suggestion)

    @Query("SELECT * FROM Suggestion WHERE name LIKE '%' || :name || '%'")
    suspend fun searchSuggestions(name: String): List<Suggestion>

    /**
     * When the name is already stored, the WHERE NOT EXISTS selects no row, so nothing is written
     * and the old time stays; updateSuggestionTime refreshes it.
     */
    @Query("INSERT OR REPLACE INTO Suggestion (name, searchkey, type, time) SELECT :name, :searchKey, :type, :time WHERE NOT EXISTS (SELECT * FROM Suggestion WHERE name = :name)")
    suspend fun insertSuggestionIfAbsent(name: String, searchKey: String, type: String, time: Long): Long

    @Query("UPDATE Suggestion SET time = :time WHERE name = :name")
    suspend fun updateSuggestionTime(name: String, time: Long)

    @Query("SELECT * FROM Suggestion ORDER BY time DESC LIMIT 8")
    suspend fun getRecentSuggestions(): List<Suggestion>
}
