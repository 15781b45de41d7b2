/*
 * Serves search suggestions and keywords by choosing between the local suggestion store and the
 * remote API. The query is sanitized first: an empty result returns recent local entries, one or
 * two characters search the local table, and longer text asks the API for up to five matches.
 * Keywords come from one comma-separated name in the API reply, capped at 25. Saving a suggestion
 * calls the conditional insert and then refreshes its time.
 */
package repository

import app.common.CommonUtils
import app.data.dao.SuggestionDao
import app.api.ApiResult
import app.api.ApiClient
import app.config.AppConfig
import com.tormevel.best.ringtones2017.data.db.entity.Suggestion
import com.tormevel.best.ringtones2017.data.model.Keyword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestRepositoryImpl(
    private val apiClient: ApiClient,
    private val suggestionDao: SuggestionDao
) : SuggestionRepository {

    override suspend fun getSuggestions(query: String): List<Suggestion> {
        val suggestions = mutableListOf<Suggestion>()

       // Branch choice rests on this sanitized text rather than on the raw query.
       val suggetionQuery=  CommonUtils.sanitizeName(query)
        if (suggetionQuery.isNullOrEmpty()) {

            withContext(Dispatchers.IO) {
                suggestions.addAll(
                    suggestionDao.getRecentSuggestions())


            }


            return  suggestions

        }
      else  if (suggetionQuery.length < 3) {

            // Short queries are matched against locally stored suggestions only
            withContext(Dispatchers.IO) {
                suggestions.addAll(
                    suggestionDao.searchSuggestions(  suggetionQuery)
                )

            }


            return suggestions

        }

        val param=   AppConfig.getInstance()
            .suggestionRequest().query(CommonUtils.urlEncode(suggetionQuery )).limit(5)

        val result = apiClient.getSuggestion((param.toUrl()))

        // Any non-success result leaves the list empty, and that empty list is returned.
        if (result is ApiResult.Success) {
            if (result.data!!.data.isNotEmpty()) {
                suggestions.addAll(result.data.data)
            }
        }

        return suggestions
    }

    override suspend fun getKeywords(): List<Keyword> {
        val keywordParams=  AppConfig.getInstance().keywordSearchRequest();
        val result = apiClient.getKeywordSearch(keywordParams.toString())
        val keywordList = mutableListOf<Keyword>()

        if (result is ApiResult.Success) {
            if (result.data!!.data.isNotEmpty()) {
                // Only the first item's name is read; for example, "a,b,c" becomes keywords with
                // ids "0", "1" and "2".
                val data = result.data.data[0].name
                val split = data?.split("," )
                split?.forEachIndexed { index, s ->

                    keywordList.add(
                        Keyword(
                            index.toString(),
                            s
                        )
                    )


                }


            }
        }

        // With 30 parsed keywords the first 25 are kept; 25 or fewer come back with the same
        // contents.
        return if (keywordList.size >= 25) keywordList.take(25).toMutableList() else keywordList
    }

    override suspend fun insertSuggestion(
        query: String,
        imageUrl: String,
        id: String,
        timestamp: Long
    ): Long {
       suggestionDao.insertSuggestionIfAbsent(query, imageUrl, id, timestamp)
        // This update runs after the conditional insert, so an already stored query also gets the
        // new timestamp.
        suggestionDao.updateSuggestionTime(query, timestamp)
        // The value is always 1, whatever the DAO calls did.
        return 1L
    }

    override suspend fun deleteSuggestion(suggestion: Suggestion) {
        suggestionDao.deleteSuggestion(suggestion)
    }
}
