package model

/**
 * Posted on the default EventBus when the intro or welcome-back screens are done; SplashActivity
 * then starts MainActivity.
 */
class StartMainActivityEvent
