package analytics

// Base class for a list of analytics event names
abstract class EventNames {
    // Property that holds a list of event names
    abstract val events: List<String>

    /**
     * An empty companion still lets extensions be declared on EventNames.Companion.
     */
    companion object
}
