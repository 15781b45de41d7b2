/*
 * Shows collections as simple cards with a name and an image, sized by their layout alone. Binding
 * sets the name, loads the image through Glide straight into imgCollection with the home drawable
 * as placeholder and error image, and sends taps to onClickCollection with the item and its
 * position. Like CollectionAdapter, it takes its list only once.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection
import com.tormevel.best.ringtones2017.databinding.ItemCustomCollectionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CustomCollectionAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onClickCollection: ((Collection, Int) -> Unit)? = null
    val listCollection = mutableListOf<Collection>()
    /**
     * Nothing in this adapter reads or writes these two fields after they are set to -1.
     */
    var previousSelected = -1
    var collectionPositionSelected = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CustomCollectionViewHolder

        // The position is captured at bind time.
        holder.binding.root.setOnClickListener {
            onClickCollection?.invoke(listCollection[position], position)
        }

        holder.binding.tvCollectionName.text = listCollection[position].name
        setImageCollection(listCollection[position].url, holder)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCustomCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CustomCollectionViewHolder(binding)
        return holder
    }

    /**
     * Ignored once listCollection holds entries, so previousSize is always 0 when the notify runs.
     */
    fun setCollectionList(list: List<Collection>) {
        if(listCollection.size>0) return
        val previousSize = listCollection.size
        listCollection.clear()
        listCollection.addAll(list)
        notifyItemRangeChanged(previousSize, list.size)

    }

    override fun getItemCount(): Int = listCollection.size

    /**
     * With a path, Glide manages the view itself, so a new load replaces any earlier one on a
     * recycled view; with none, the pending load is cleared so it cannot land later, and home is
     * set as the background.
     */
    private fun setImageCollection(image: String?, holder: CustomCollectionViewHolder) {
        if (!image.isNullOrEmpty()) {
            val imageURL: String = AppConfig.getInstance().UrlBuilder().build(image).toString()

            Glide.with(holder.binding.imgCollection.context)
                    .load(imageURL)
                    .placeholder(R.drawable.home)
                    .error(R.drawable.home)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.binding.imgCollection)

        } else {
            //Setting default image if there is no image url
            Glide.with(holder.binding.imgCollection.context).clear(holder.binding.imgCollection)
            holder.binding.imgCollection.setBackgroundResource(R.drawable.home)
        }
    }

}
