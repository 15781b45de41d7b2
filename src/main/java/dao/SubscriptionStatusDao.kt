package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.billing2.SubscriptionStatus
import kotlinx.coroutines.flow.Flow

/** Room access to the `subscriptions` table of BillingDatabase (implemented by SubscriptionStatusDao_Impl). */
@Dao
interface SubscriptionStatusDao {
    @Query("SELECT * FROM subscriptions")
    fun getAllFlow(): Flow<List<SubscriptionStatus>>

    @Query("SELECT * FROM subscriptions")
    suspend fun getAll(): List<SubscriptionStatus>

    /** Replaces every row with the given list, in one transaction. */
    @Transaction
    suspend fun updateAll(subscriptions: List<SubscriptionStatus>)

    @Query("DELETE FROM subscriptions")
    suspend fun deleteAll()

    @Query("DELETE FROM subscriptions WHERE primaryKey = :key")
    suspend fun deleteByKey(key: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveStatus(status: SubscriptionStatus)
}
