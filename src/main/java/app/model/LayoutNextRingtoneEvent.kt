package app.model

/** Posted when the "next ringtone" strip of a detail page is tapped. */
class LayoutNextRingtoneEvent
