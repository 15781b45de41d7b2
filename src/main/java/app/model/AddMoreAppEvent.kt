package app.model

/** Posted by the detail screen so the home feed adds its more-apps collection row. */
class AddMoreAppEvent
