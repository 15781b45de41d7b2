/*
 * Declares the navigation actions the left menu can request, each carried out by whichever screen
 * implements it.
 */
package com.tormevel.best.ringtones2017.ui.leftmenu

interface LeftMenuNavigator {

    fun clickLogin()

    fun clickVip()

    fun clickProfileUser(id: Int)

    fun clickSetUpNotify()

    fun clickReportContent()

    fun clickPolicy()

    fun clickResetToDefault()

    fun clickRequestRing()

    fun clickFAQ()

    fun clickFeedback()
}
