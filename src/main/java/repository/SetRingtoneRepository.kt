/*
 * Declares a suspend call that applies a ringtone to a set type, optionally for a contact URI, and
 * reports the outcome.
 */
package repository

import android.net.Uri
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType
import com.tormevel.best.ringtones2017.data.model.SetRingtoneResult

interface SetRingtoneRepository {
    suspend fun setRingtone(ringtone: Ringtone?,ringSetType: RingSetType, uriRingtone: Uri?): SetRingtoneResult

}
