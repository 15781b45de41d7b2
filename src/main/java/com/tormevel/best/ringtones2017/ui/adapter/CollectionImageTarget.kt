/*
 * Glide target that puts a loaded collection bitmap into the holder's imgCollection image, apart
 * from the background the adapter sets.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomTarget

class CollectionImageTarget(val holder: CollectionViewHolder) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // A null drawable clears imgCollection.
        holder.binding.imgCollection.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.binding.imgCollection.setImageBitmap(resource)
    }

    /**
     * A failed load leaves imgCollection as it is, so the background placeholder stays visible.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }
}
