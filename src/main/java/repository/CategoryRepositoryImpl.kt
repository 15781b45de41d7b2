/*
 * Fetches one page of a category's ringtones through ApiClient and turns every error or exception
 * result into an empty list.
 */
package repository

import app.api.ApiClient
import app.api.ApiError
import app.api.ApiException
import app.api.ApiResult
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

class CategoryRepositoryImpl(
    private val apiClient: ApiClient
) : CategoryRepository {
    override suspend fun getRingtonesByCateId(cateId: String, page: Int): List<Ringtone> {
        val safePage = if (page <= 0) 1 else page
        // Pages hold 40 items, so page 3 gives offset 80, and zero or negative pages become page 1
        // with offset 0.
        val offset = (safePage - 1) * 40
        return when (val result = apiClient.getCategoryRingtones(cateId, offset.toString())) {
            is ApiResult.Success -> if (result.value.data.isEmpty()) emptyList() else result.value.data
            is ApiError -> emptyList()
            is ApiException -> emptyList()
        }
    }
}
