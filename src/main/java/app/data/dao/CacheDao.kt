/*
 * Room data access object for CacheModel rows, with lookup by id, fetch all, batch delete and
 * insert-or-replace.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.tormevel.best.ringtones2017.data.db.entity.CacheModel

@Dao
abstract class CacheDao {
    @Query("SELECT * FROM CacheModel WHERE id = :id LIMIT 1")
    abstract fun findById(id: String):  CacheModel?

    @Query("SELECT * FROM CacheModel")
    abstract fun getAll(): List<CacheModel>

    @Delete
    abstract fun delete(listCache: List<CacheModel>)

    /**
     * REPLACE overwrites a row whose key already exists, so re-inserting an entry updates it
     * rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg caches: CacheModel)
}
