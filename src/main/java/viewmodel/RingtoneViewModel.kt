package viewmodel

import androidx.databinding.ObservableField
import callback.PlayerCallback
import callback.RingtoneItemCallback
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

/**
 * Item model of one ringtone row (item_ringtone): name, VIP badge and the status button, whose
 * clicks go to the row's holder.
 */
class RingtoneViewModel(ring: Ringtone, val position: Int, private val callback: Any) {
    val name = ObservableField(ring.name ?: "")
    @get:JvmName("getIsVip")
    val isVip = ObservableField(ring.ringVip ?: 0)

    /** 0 idle, 1 while this row's ringtone is the one playing. */
    val clickTypeItem: Int =
        if (RingtonePlayer.instance.isCurrent(ring) && RingtonePlayer.instance.isPlaying()) 1 else 0

    fun onFavoriteClick() {
        (callback as? RingtoneItemCallback)?.onClickFavorite()
    }

    fun onDeleteClick() {
        (callback as? RingtoneItemCallback)?.onClickDelete()
    }

    fun onIconLeftClick() {
        (callback as? PlayerCallback)?.clickPlayPause()
    }
}
