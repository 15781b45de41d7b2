/*
 * Turns one chosen destination into the values needed to apply or report it: a toast string
 * resource, a RingtoneManager type, a public storage folder and two label strings. Every property
 * is a when over the single ringType, recomputed on each read. RINGTONE and CONTACT share the
 * toast, media type and folder, and differ only in type and shortName.
 */
package com.tormevel.best.ringtones2017.data.model

import android.media.RingtoneManager
import android.os.Environment
import com.tormevel.best.ringtones2017.R

class RingSetType(val ringType: RingType) {

    enum class RingType {
        RINGTONE, CONTACT, NOTIFICATION, ALARM, DOWNLOAD
    }

    /**
     * plural picks the resource for several items; e.g. ALARM with plural false gives
     * R.string.was_set_alarm.
     */
    fun getToast(plural: Boolean) = when (ringType) {
        RingType.RINGTONE, RingType.CONTACT   -> if (plural) R.string.were_set_ringtone else R.string.was_set_ringtone
        RingType.NOTIFICATION -> if (plural) R.string.were_set_notification else R.string.was_set_notification
        RingType.ALARM        -> if (plural) R.string.were_set_alarm else R.string.was_set_alarm
        RingType.DOWNLOAD     -> if (plural) R.string.audios_downloaded else R.string.ringtone_downloaded
    }

    /**
     * DOWNLOAD has no RingtoneManager constant here and falls through to else, returning 10000.
     */
    val mediaType get() = when (ringType) {
        RingType.RINGTONE, RingType.CONTACT -> RingtoneManager.TYPE_RINGTONE
        RingType.NOTIFICATION -> RingtoneManager.TYPE_NOTIFICATION
        RingType.ALARM -> RingtoneManager.TYPE_ALARM
        else -> 10000
    }

    val folder: String get() = when (ringType) {
        RingType.RINGTONE, RingType.CONTACT -> Environment.DIRECTORY_RINGTONES
        RingType.NOTIFICATION -> Environment.DIRECTORY_NOTIFICATIONS
        RingType.ALARM -> Environment.DIRECTORY_ALARMS
        RingType.DOWNLOAD -> Environment.DIRECTORY_DOWNLOADS
    }

    val type get() = when (ringType) {
        RingType.RINGTONE -> "is_ringtone"
        RingType.CONTACT -> "is_contact"
        RingType.NOTIFICATION -> "is_notification"
        RingType.ALARM -> "is_alarm"
        else -> ""
    }

    val shortName get() = when (ringType) {
        RingType.CONTACT -> "contact"
        RingType.RINGTONE -> "ring"
        RingType.NOTIFICATION -> "notify"
        RingType.ALARM -> "alarm"
        RingType.DOWNLOAD -> "down"
    }

}
