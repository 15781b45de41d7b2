/*
 * Bundles a Ringtone, a StatusType and an Int position, all read-only.
 */
package app.model

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tp.tracking.event.StatusType

class PlaybackEvent(val ringtone: Ringtone, val playInDetail: StatusType, val position: Int)
