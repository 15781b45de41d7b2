/*
 * Pairs a selected collection with its position; both stay null until set.
 */
package com.tormevel.best.ringtones2017.data.model

data class CollectionDetail(
    var collection: ObjectCollection.Collection? = null,
    var positionCollectionSelect: Int? = null
)
