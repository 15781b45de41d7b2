/*
 * Mutable holder pairing a destination type with a saved Uri, both initially null.
 */
package com.tormevel.best.ringtones2017.data.model

import android.net.Uri

class SetRingtoneResult {
    var ringSetType: RingSetType? = null
    var savedUri: Uri? = null
}
