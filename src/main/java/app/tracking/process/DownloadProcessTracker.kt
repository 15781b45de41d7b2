/*
 * Each tracker keeps at most one DownloadProcessEvent: createEvent builds it and stores it,
 * getEvent reads it back, and clearEvent drops it. The companion stores one shared tracker that
 * each getInstance call replaces.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.DownloadProcessEvent

class DownloadProcessTracker : ProcessTracker<DownloadProcessEvent>() {
    private var event: DownloadProcessEvent? = null

    override fun createEvent(): DownloadProcessEvent {
        val created = DownloadProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): DownloadProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Overwritten on every getInstance call; it is never reused.
         */
        private var instance: DownloadProcessTracker? = null
        private val tag = DownloadProcessTracker::class.simpleName

        /**
         * Always builds a new tracker with a fresh event, so a tracker fetched earlier stops being
         * the stored one. An existing instance only causes a debug log line.
         */
        fun getInstance(): DownloadProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = DownloadProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
