package app.model

/** Posted when the store page of another app is opened; the exit dialog then closes. */
class OpenAppStoreEvent
