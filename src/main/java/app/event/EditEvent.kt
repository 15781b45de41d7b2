package app.event

/** What an edit box reports: its [text] when the event came, and the event itself ([value], e.g. a KeyEvent). */
class EditEvent<T>(val text: String, val value: T)

/** Receives the [EditEvent]s of an edit box (SearchView.setEventListener). */
interface EditEventListener<T> {
    fun onEvent(event: EditEvent<T>?)
}
