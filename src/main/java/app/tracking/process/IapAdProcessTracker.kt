/*
 * Keeps one IAPAdProcessEvent at a time in each tracker. createEvent sets it, getEvent exposes it,
 * and clearEvent resets it to null. getInstance swaps in a new tracker, already holding a new
 * event, on every call.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.IAPAdProcessEvent

class IapAdProcessTracker : ProcessTracker<IAPAdProcessEvent>() {
    private var event: IAPAdProcessEvent? = null

    /**
     * Replaces any event this tracker already held, so the old one can no longer be reached
     * through getEvent.
     */
    override fun createEvent(): IAPAdProcessEvent {
        val created = IAPAdProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): IAPAdProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Private, so only getInstance can set or replace it.
         */
        private var instance: IapAdProcessTracker? = null
        private val tag = IapAdProcessTracker::class.simpleName

        /**
         * The warning is only logged; the old tracker is still discarded and a new one is
         * returned.
         */
        fun getInstance(): IapAdProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = IapAdProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
