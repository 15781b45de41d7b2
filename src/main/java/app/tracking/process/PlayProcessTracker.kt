/*
 * Tracks one PlayProcessEvent at a time: createEvent makes and keeps it, getEvent returns it,
 * clearEvent forgets it. The companion getInstance starts over on each call with a new tracker and
 * a new event.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.PlayProcessEvent

class PlayProcessTracker : ProcessTracker<PlayProcessEvent>() {
    private var event: PlayProcessEvent? = null

    /**
     * The new event overwrites the stored one, and the same object is also returned to the caller.
     */
    override fun createEvent(): PlayProcessEvent {
        val created = PlayProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): PlayProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Private: getInstance is the only writer.
         */
        private var instance: PlayProcessTracker? = null
        private val tag = PlayProcessTracker::class.simpleName

        /**
         * Repeated calls each discard the previous tracker; the debug log is the only sign that
         * one existed.
         */
        fun getInstance(): PlayProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = PlayProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
