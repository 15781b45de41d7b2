/*
 * Bundles a ringtone, its RingSetType and an optional contact Uri for SetRingtoneUseCase.
 */
package app.usecase

import android.net.Uri
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone
import com.tormevel.best.ringtones2017.data.model.RingSetType

data class SetRingtoneParams(
    val ringtone: Ringtone,
    val ringSetType: RingSetType,
    val contactUri: Uri?
)
