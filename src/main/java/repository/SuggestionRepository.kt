/*
 * Declares suspend storage calls for search suggestions: look up by keyword, list keywords, delete
 * one, and insert one, which returns a Long.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.data.model.Keyword

interface SuggestionRepository {
    suspend fun getSuggestions(keyword: String): List<Suggestion>
    suspend fun getKeywords(): List<Keyword>
    suspend fun deleteSuggestion(suggestion: Suggestion)
    suspend fun insertSuggestion(value: String, icon: String, type: String, frequency: Long) : Long
}
