/*
 * Declares a suspend keyword search for one result page.
 */
package repository

import com.tormevel.best.ringtones2017.data.model.ObjectSearchOnline

interface SearchRepository {
    suspend fun searchRingtone(keyword:String, page: Int): ObjectSearchOnline
}
