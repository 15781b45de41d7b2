package com.tormevel.best.ringtones2017.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import u1.c

/**
 * This casts to CollectionViewHolder, so it must only receive holders built by CollectionAdapter.
 */
class MoreAppIconTarget(val holder:RecyclerView.ViewHolder): c<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder as CollectionViewHolder
        holder.binding.iconMoreApp.setImageBitmap(resource)
    }

    override fun i(placeholder: Drawable?) {
    }

    override fun e(placeholder: Drawable?) {
    }
}
