/*
 * Holds the binding of one custom collection card so the adapter can reach its views.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.databinding.ItemCustomCollectionBinding

class CustomCollectionViewHolder(val binding: ItemCustomCollectionBinding) : RecyclerView.ViewHolder(binding.root) {

}
