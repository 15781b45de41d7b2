/*
 * Logs each throwable it receives through AppLogger and does nothing else.
 */
package app.billing

import logging.AppLogger

suspend fun listenDataErrorHandler(throwable: Throwable) {
    AppLogger.log(throwable)
}
