/*
 * Holds one NotifyPermissionProcessEvent per tracker in a nullable slot that createEvent fills and
 * clearEvent empties. The companion keeps a single shared tracker and replaces it with a new one,
 * event included, on every getInstance call.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.NotifyPermissionProcessEvent

class NotifyPermissionProcessTracker : ProcessTracker<NotifyPermissionProcessEvent>() {
    private var event: NotifyPermissionProcessEvent? = null

    override fun createEvent(): NotifyPermissionProcessEvent {
        val created = NotifyPermissionProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): NotifyPermissionProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Replaced rather than reused on every call to getInstance.
         */
        private var instance: NotifyPermissionProcessTracker? = null
        private val tag = NotifyPermissionProcessTracker::class.simpleName

        /**
         * The returned tracker already has an event, so getEvent gives a non-null value until
         * clearEvent is called. A previous instance is logged about and then dropped.
         */
        fun getInstance(): NotifyPermissionProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = NotifyPermissionProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
