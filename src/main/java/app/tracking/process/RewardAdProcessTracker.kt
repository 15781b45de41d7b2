/*
 * A RewardAdProcessTracker owns a single nullable RewardAdProcessEvent. createEvent creates and
 * stores it, getEvent returns it, clearEvent nulls it. The companion hands out a fresh tracker on
 * every getInstance call, with the event already created.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.RewardAdProcessEvent

class RewardAdProcessTracker : ProcessTracker<RewardAdProcessEvent>() {
    private var event: RewardAdProcessEvent? = null

    override fun createEvent(): RewardAdProcessEvent {
        val created = RewardAdProcessEvent.create()
        event = created
        return created
    }

    /**
     * The tracker itself stays usable; a later createEvent fills the slot again.
     */
    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): RewardAdProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Private: getInstance is the only writer.
         */
        private var instance: RewardAdProcessTracker? = null
        private val tag = RewardAdProcessTracker::class.simpleName

        /**
         * It never hands back the earlier tracker. It logs if one exists, then replaces it and
         * creates its event before returning it.
         */
        fun getInstance(): RewardAdProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = RewardAdProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
