package binding

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tormevel.best.ringtones2017.R

/**
 * The layouts' binding adapters. The bindings call them as static methods.
 */
object BindingAdapters {

    /** Loads an image from its url; no url leaves the view empty. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        Glide.with(view.context).load(url).into(view)
    }

    /** Shows the view for true, removes it from the layout for false. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Removes the view for true (home passes !vm.loading to its loading spinner). */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    /** Selects the view, which starts a marquee on single-line titles. */
    @JvmStatic
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    /** The premium crown shows only on VIP ringtones (isVip 1). */
    @JvmStatic
    fun bindVipIcon(view: ImageView, isVip: Int) {
        view.visibility = if (isVip != 0) View.VISIBLE else View.GONE
    }

    /** Status button of a ringtone row: 0 idle, otherwise playing or paused. */
    @JvmStatic
    fun bindRingtoneStatus(view: ImageView, clickTypeItem: Int) {
        view.setBackgroundResource(
            if (clickTypeItem == 0) R.drawable.bg_btn_white_play_pause else R.drawable.bg_btn_white_play
        )
    }
}
