/*
 * Sets up the view, then counts an app reopen 200 ms later.
 */
package com.tormevel.best.ringtones2017.ui.home

import kotlinx.coroutines.delay

suspend fun viewCreatedDelayCoroutine(fragment: HomeFragment) {
    fragment.setUpView()
    delay(200)
    fragment.countReopenApp()
}
