/*
 * A Glide target that puts the loaded bitmap into the fragment's more-app icon.
 */
package com.tormevel.best.ringtones2017.ui.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MoreAppIconTarget(val fragment: HomeFragment) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.binding.iconMoreApp.setImageBitmap(resource)
    }

    /**
     * Clearing and failure leave the icon view untouched.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

}
