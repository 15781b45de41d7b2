/*
 * Glide target that puts the more-apps icon bitmap into iconMoreApp; the holder must be a
 * CollectionViewHolder, or the cast throws ClassCastException.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

class MoreAppIconTarget(val holder:RecyclerView.ViewHolder): CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder as CollectionViewHolder
        holder.binding.iconMoreApp.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        (holder as CollectionViewHolder).binding.iconMoreApp.setImageDrawable(placeholder)
    }

    /**
     * A failed load leaves the icon unchanged.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
