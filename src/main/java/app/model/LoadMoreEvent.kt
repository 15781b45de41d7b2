package app.model

/** Posted when a ringtone list has appended or rebuilt its rows. */
class LoadMoreEvent
