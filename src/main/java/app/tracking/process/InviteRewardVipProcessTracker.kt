/*
 * Wraps a single InviteRewardVipProcessEvent slot. createEvent fills it from
 * InviteRewardVipProcessEvent.create(), getEvent returns it, and clearEvent empties it. Callers
 * get trackers through the companion, which starts a new process each time it is asked.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.InviteRewardVipProcessEvent

class InviteRewardVipProcessTracker : ProcessTracker<InviteRewardVipProcessEvent>() {
    private var event: InviteRewardVipProcessEvent? = null

    override fun createEvent(): InviteRewardVipProcessEvent {
        val created = InviteRewardVipProcessEvent.create()
        event = created
        return created
    }

    /**
     * After this, getEvent returns null until createEvent runs again.
     */
    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): InviteRewardVipProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Private: getInstance is the only writer.
         */
        private var instance: InviteRewardVipProcessTracker? = null
        private val tag = InviteRewardVipProcessTracker::class.simpleName

        /**
         * A second call does not return the first tracker. It logs, then stores and returns a new
         * tracker whose event is already created, so code still holding the old tracker keeps its
         * stale event.
         */
        fun getInstance(): InviteRewardVipProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = InviteRewardVipProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
