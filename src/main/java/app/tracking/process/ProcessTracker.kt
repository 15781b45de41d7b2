package app.tracking.process

import com.tp.tracking.event.ProcessEvent

/**
 * Keeps the one process event in flight (play, download, setting, search, ...) while EventTracker
 * fills it in; cleared once it is sent.
 */
abstract class ProcessTracker<E : ProcessEvent> {
    abstract fun createEvent(): E
    abstract fun clearEvent()
    abstract fun getEvent(): E?
}
