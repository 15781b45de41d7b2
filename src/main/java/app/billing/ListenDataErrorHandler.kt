package app.billing

import app.logging.AppLogger

suspend fun listenDataErrorHandler(throwable: Throwable) {
    AppLogger.log(throwable)
}
