/*
 * Smoothly scrolls the top collections list to the fragment's lastPosition.
 */
package com.tormevel.best.ringtones2017.ui.home

suspend fun autoNextScrollCoroutine(fragment: HomeFragment) {
    fragment.binding.rvTopCollections.smoothScrollToPosition(fragment.lastPosition)
}
