package events

/** Posted when an app of the exit screen's "more apps" list is tapped. */
class AppClickEvent
