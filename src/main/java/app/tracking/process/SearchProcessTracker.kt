/*
 * Stores one SearchProcessEvent per tracker, which createEvent sets, getEvent reads and clearEvent
 * clears. getInstance in the companion always builds a new tracker and starts its event.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.SearchProcessEvent

class SearchProcessTracker : ProcessTracker<SearchProcessEvent>() {
    private var event: SearchProcessEvent? = null

    override fun createEvent(): SearchProcessEvent {
        val created = SearchProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): SearchProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Holds the tracker from the most recent getInstance call only.
         */
        private var instance: SearchProcessTracker? = null
        private val tag = SearchProcessTracker::class.simpleName

        /**
         * The event is created before the tracker is returned, so callers can read getEvent right
         * away; an older instance is logged and dropped.
         */
        fun getInstance(): SearchProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = SearchProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
