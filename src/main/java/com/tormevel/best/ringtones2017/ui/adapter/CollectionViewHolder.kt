/*
 * Holds a collection card's binding and its two looks in detail mode: full scale with the detail
 * background, or a given scale with the selected colour.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.ItemCollectionBinding

class CollectionViewHolder(val binding: ItemCollectionBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setDefaultUI() {
        itemView.scaleX = 1f
        itemView.scaleY = 1f
        binding.container.setBackgroundResource(R.drawable.bg_item_collection_detail)
    }

    /**
     * Scaling does not change the layout size the adapter set, only how large the card is drawn.
     */
    fun setNewSize(scale: Float) {
        itemView.scaleX = scale
        itemView.scaleY = scale
        binding.container.setBackgroundResource(R.color.item_collection_detail_selected)
    }

}
