/*
 * Declares a suspending lookup that returns a list of AppResponse.App entries.
 */
package repository

import com.tormevel.best.ringtones2017.data.model.AppResponse

interface MoreAppRepository {

    suspend fun getMoreApp(): List<AppResponse.App>
}
