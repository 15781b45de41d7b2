/*
 * Declares a lookup of one collection's ringtones plus two collection-list loads that return no
 * value.
 */
package repository

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

interface CollectionRepository {
    suspend fun getCollectionRingtones(collectionId: String): List<Ringtone>
    suspend fun getListCollectionsInFragment()
    suspend fun getListCollections(isHome: Boolean)
}
