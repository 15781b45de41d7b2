/*
 * Declares a suspending lookup of one page of ringtones by category id.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

interface CategoryRepository {
    suspend fun getRingtonesByCateId(cateId: String, page: Int): List<Ringtone>
}
