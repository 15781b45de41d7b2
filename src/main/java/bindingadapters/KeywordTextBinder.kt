package bindingadapters

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.data.model.Keyword
import com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection
import com.tormevel.best.ringtones2017.ui.adapter.CollectionAdapter
import com.tormevel.best.ringtones2017.ui.adapter.KeywordsAdapter

/**
 * Binding adapters for keyword chips and the collection strip.
 */
object KeywordTextBinder {
    private val chipColors = intArrayOf(0xFF5C6BC0.toInt(), 0xFF26A69A.toInt(), 0xFFEF6C00.toInt(), 0xFFAB47BC.toInt())

    /** Keyword chips take their colour from their position, cycling through a small palette. */
    @JvmStatic
    fun bindPosition(view: TextView, position: Int) {
        val chip = GradientDrawable()
        chip.cornerRadius = 16 * view.resources.displayMetrics.density
        chip.setColor(chipColors[Math.floorMod(position, chipColors.size)])
        view.background = chip
    }

    /** Hands the view model's collections to the strip's CollectionAdapter. */
    @JvmStatic
    fun setItems(view: RecyclerView, items: List<Collection>?) {
        val adapter = view.adapter as? CollectionAdapter ?: return
        if (items != null) adapter.setCollectionList(items)
    }

    /** Hands the search view model's keywords to the chips' KeywordsAdapter. */
    @JvmStatic
    fun setKeywords(view: RecyclerView, items: List<Keyword>?) {
        val adapter = view.adapter as? KeywordsAdapter ?: return
        if (items != null) adapter.setKeywordsList(items)
    }
}
