/*
 * Wraps one Ringtone in a read-only property set at construction.
 */
package app.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

class RingtoneHolder(val ringtone: Ringtone)
