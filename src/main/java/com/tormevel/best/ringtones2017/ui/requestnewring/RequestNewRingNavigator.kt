/*
 * Callbacks the request-ring view model uses to drive its screen.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring

interface RequestNewRingNavigator {
    fun itemClickSubmit()
    fun itemClickCheck(isUpdate: Boolean)
    fun submitRequestSuccess()
    fun submitRequestFail()
}
