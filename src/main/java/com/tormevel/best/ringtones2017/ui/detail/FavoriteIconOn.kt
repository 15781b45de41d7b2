/*
 * Sets the favorite button image to the on drawable.
 */
package com.tormevel.best.ringtones2017.ui.detail

import com.tormevel.best.ringtones2017.R

private suspend fun DetailFragment.setFavoriteIconOn() {
    binding.iconFavorite.setImageResource(R.drawable.ic_favorite_on)
}
