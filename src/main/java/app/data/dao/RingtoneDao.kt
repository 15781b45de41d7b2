/*
 * Room suspend queries over the Ringtone table keyed by id_ring, where is_online 0 means
 * downloaded and is_favorite 1 means favorite; the methods read and set these two integer flags.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

@Dao
interface RingtoneDao {

    @Query("SELECT EXISTS(SELECT * FROM Ringtone WHERE id_ring = :ringtone_id AND is_online LIKE 0)")
    suspend fun isDownloaded(ringtone_id: String): Boolean

    @Query("SELECT EXISTS(SELECT * FROM Ringtone WHERE id_ring = :ringtone_id AND is_favorite LIKE 1)")
    suspend fun isFavorite(ringtone_id: String): Boolean

    /**
     * IGNORE leaves an existing row with the same key untouched, and Room then returns -1 instead
     * of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRingtone(ringtone: Ringtone): Long//return Id if inserted

    /**
     * Returns the number of rows changed, so 0 means no row has this id; only a value of 1 makes
     * the favorite queries match.
     */
    @Query("UPDATE Ringtone SET is_favorite = :value WHERE id_ring = :ringtone_id")
    suspend fun setFavorite(ringtone_id: String,value: Int) : Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRingtone(ringtone: Ringtone) : Int


    @Query("SELECT * from Ringtone where is_favorite LIKE 1")
    suspend fun getFavorites(): List<Ringtone>

    @Query("SELECT * from Ringtone where is_online LIKE 0")
    suspend fun getDownloadedRingtones(): List<Ringtone>

    @Query("SELECT * from Ringtone where id_ring = :ringtone_id AND is_online LIKE 0")
    suspend fun getDownloadedRingtone(ringtone_id: String): Ringtone?


    @Query("SELECT count(*) from Ringtone where id_ring = :ringtone_id AND is_online LIKE 0")
    suspend fun countDownloaded(ringtone_id: String): Int

    @Query("SELECT count(*) from Ringtone where id_ring = :ringtone_id AND is_favorite LIKE 1")
    suspend fun countFavorites(ringtone_id: String): Int


    /**
     * Sets both flags in one statement; for example, isFavorite 1 with isDownload 0 marks the
     * ringtone as favorite and as downloaded, because is_online 0 means downloaded.
     */
    @Query("UPDATE Ringtone SET is_favorite = :isFavorite, is_online = :isDownload WHERE id_ring = :ringtone_id")
    suspend fun updateFavoriteAndDownload(ringtone_id: String,isFavorite: Int, isDownload: Int)  : Int

    @Delete
    suspend fun deleteRingtone(ringtone: Ringtone)
}
