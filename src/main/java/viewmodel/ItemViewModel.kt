package viewmodel

import androidx.databinding.ObservableField
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

/**
 * Item model of one detail page: the ringtone shown and the one that plays next.
 */
class ItemViewModel(val ringtone: Ringtone, nextRingtone: Ringtone?) {
    val nameNext = ObservableField(nextRingtone?.name ?: "")
    val vipNext = ObservableField(nextRingtone?.ringVip ?: 0)
}
