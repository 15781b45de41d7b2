/*
 * Receives a nullable Void result and deliberately does nothing with it.
 */
package com.tormevel.best.ringtones2017.ui.main

object VoidResultIgnorer {
    fun onResult(result: Void?) {}
}
