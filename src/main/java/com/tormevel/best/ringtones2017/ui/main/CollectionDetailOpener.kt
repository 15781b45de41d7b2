/*
 * Bundles a collection with its position so that opening its detail screen in MainActivity becomes
 * one later call.
 */
package com.tormevel.best.ringtones2017.ui.main

import com.tormevel.best.ringtones2017.data.model.ObjectCollection

class CollectionDetailOpener(
    private val activity: MainActivity,
    private val collection: ObjectCollection.Collection,
    private val position: Int
) {
    fun run() {
        activity.openCollectionDetail(collection, position)
    }
}
