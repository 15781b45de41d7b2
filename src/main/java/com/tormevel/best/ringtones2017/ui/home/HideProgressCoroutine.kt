/*
 * Waits 500 ms, then hides MainActivity's progress bar. The cast throws if the fragment has no
 * MainActivity.
 */
package com.tormevel.best.ringtones2017.ui.home

import com.tormevel.best.ringtones2017.ui.main.MainActivity
import kotlinx.coroutines.delay

suspend fun hideProgressCoroutine(fragment: HomeFragment) {
    delay(500)
    (fragment.activity as MainActivity).showOrHideProgressBar(false)
}
