package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import nf.l0_2

/**
 * Every operation suspends and returns a non-null Ringtone.
 */
interface RingtoneRepository {
    suspend fun addToFavorites(ringtone: Ringtone): Ringtone
    suspend fun setRingtone(ringtone: Ringtone, ringSetType: RingSetType, scope: l0_2): Ringtone
    suspend fun removeFromFavorites(ringtone: Ringtone): Ringtone
    suspend fun downloadRingtone(ringtone: Ringtone): Ringtone
    suspend fun setRingtoneForContact(ringtone: Ringtone, ringSetType: RingSetType, scope: l0_2): Ringtone
    suspend fun deleteRingtone(ringtone: Ringtone): Ringtone
}
