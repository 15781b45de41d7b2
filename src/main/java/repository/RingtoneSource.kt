/*
 * Declares one suspending call that maps a Ringtone to another Ringtone.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

interface RingtoneSource {
    suspend fun getRingtone(ringtone: Ringtone): Ringtone
}
