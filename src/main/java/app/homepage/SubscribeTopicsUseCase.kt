/*
 * Syncs topic subscriptions with the subscribeTopic value stored in preferences, not with Params.
 * It builds the topic list from subscribeTopic plus country_<country>. It unsubscribes stored ids
 * that are missing from that list, then subscribes to every listed topic.
 */
package app.homepage

import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import app.usecase.AppError
import app.usecase.Result
import app.usecase2.UseCase
import com.tormevel.best.ringtones2017.data.model.CommonInfo

class SubscribeTopicsUseCase : UseCase<SubscribeTopicsUseCase.Params, UseCase.Empty>() {
    data class Params(val commonInfo: CommonInfo? = null)

    override suspend fun run(params: Params): Result<AppError, Empty> {
        val prefs = AppPreferencesHelper.getInstance()
        val country = prefs.country
        val listTopic = prefs.getListIdRingtone()
        val subscribeTopic = prefs.commonInfo.subscribeTopic
        /**
         * Example: subscribeTopic "a,b" and country "us" give items [a, b, country_us]; with
         * "None", items is just [country_us].
         */
        val topic = (if ("None" != subscribeTopic) "$subscribeTopic," else "") + "country_$country"
        val items = topic.split(",".toRegex()).toTypedArray()

        /**
         * Example: stored [a, c, country_fr] against the items above unsubscribes only c, because
         * ids starting with "version" or "country" are always kept.
         */
        if (listTopic.isNotEmpty() && "None" != subscribeTopic) {
            listTopic.forEach {
                if (!it.startsWith("version") && !it.startsWith("country")) {
                    var exist = false
                    items.forEach { item ->
                        if (it == item)
                            exist = true
                    }
                    if (!exist)
                        CommonUtils.unsubscribeTopic(it)
                }
            }
        }

        /**
         * Subscribes to every item on each run, including topics that are already subscribed.
         */
        CommonUtils.subscribeTopics(*items)
        return Result.Success(Empty())
    }
}
