/*
 * Keeps one SettingProcessEvent per tracker in a nullable field. createEvent fills it, getEvent
 * returns it, and clearEvent empties it. The companion getInstance replaces the shared tracker on
 * each call and creates the new tracker's event first.
 */
package app.tracking.process

import app.tracking.TrackingLog
import com.tp.tracking.event.SettingProcessEvent

class SettingProcessTracker : ProcessTracker<SettingProcessEvent>() {
    private var event: SettingProcessEvent? = null

    /**
     * Calling this twice keeps only the second event.
     */
    override fun createEvent(): SettingProcessEvent {
        val created = SettingProcessEvent.create()
        event = created
        return created
    }

    override fun clearEvent() {
        event = null
    }

    override fun getEvent(): SettingProcessEvent? {
        return event
    }

    companion object TrackerFactory {
        /**
         * Private: getInstance is the only writer.
         */
        private var instance: SettingProcessTracker? = null
        private val tag = SettingProcessTracker::class.simpleName

        /**
         * A tracker that already exists is only noted in the log and then replaced. Hold on to the
         * returned tracker instead of calling this again mid-process.
         */
        fun getInstance(): SettingProcessTracker? {
            if (instance != null) {
                TrackingLog.d(tag, "warning:: instance is existing, then create new process event")
            }
            instance = SettingProcessTracker()
            instance?.createEvent()
            return instance
        }
    }
}
