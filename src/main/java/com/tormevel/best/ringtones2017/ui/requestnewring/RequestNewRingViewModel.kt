/*
 * Builds a ringtone request from the user's title, singer and email, plus app, language, device
 * and token values, and posts it as JSON to the configured request server. The two check buttons
 * set whether the request is for a new ringtone or an update, and that choice holds until the next
 * check click. A submit click only notifies the navigator. The server's text reply becomes a
 * success or failure call on the navigator.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring

import app.config.AppConfig
import app.core.AppSession
import app.checksum.Crc32Util
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseViewModel
import com.tormevel.best.ringtones2017.model.RequestRing
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.google.gson.Gson
import com.tpmonitoring.metrics.l_2

class RequestNewRingViewModel : BaseViewModel<RequestNewRingNavigator>() {

    /**
     * Stays false until onClickCheckUpdate runs, so the request type defaults to new.
     */
    private var isRequestUpdate = false

    fun onClickSubmit() {
        navigator.itemClickSubmit()
    }

    fun onClickCheckNew() {
        isRequestUpdate = false
        navigator.itemClickCheck(isRequestUpdate)
    }

    fun onClickCheckUpdate() {
        isRequestUpdate = true
        navigator.itemClickCheck(isRequestUpdate)
    }


    fun sendRequestSubmitRing(title: String, singer: String, email: String) {
        val token = AppPreferencesHelper.getInstance().fcmToken
        val requestRing = RequestRing()
        requestRing.setAppId(AppSession.getInstance().secretKey)
            .setLang(AppConfig.serverConfig.lang).setMobileId(MainApplication.getAndroidId())
            .setFCMToken(token).setTitle(title).setSinger(singer).setEmail(email)
            .setType(isNewRing())
        // The URL is force-unwrapped, so a null request server URL throws here before anything is
        // sent.
        Crc32Util.post(AppConfig.serverConfig.requestServer.url!!, Gson().toJson(requestRing), object : l_2 {
            // A null reply counts as success; only a non-null reply containing nok reports
            // failure.
            override fun b(s: String?) {
                TaggedLogger.instance.logDebug("RequestNewRingViewModel", "Result post status: $s")
                // A response containing "nok" marks the request as rejected
                if (s != null && s.contains("nok")) {
                    navigator.submitRequestFail()
                } else {
                    navigator.submitRequestSuccess()
                }
            }
        })
        // Set right after post returns, whatever the callback reports.
        MainActivity.setRequestSent(true)
    }

    private fun isNewRing(): String {
        return if (isRequestUpdate) "update" else "new"
    }
}
