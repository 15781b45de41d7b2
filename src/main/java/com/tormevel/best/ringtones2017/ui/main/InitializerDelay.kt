/*
 * Suspends the calling coroutine for 20 seconds without blocking its thread.
 */
package com.tormevel.best.ringtones2017.ui.main

import kotlinx.coroutines.delay

class InitializerDelay {
    suspend fun run() {
        delay(20_000)
    }
}
