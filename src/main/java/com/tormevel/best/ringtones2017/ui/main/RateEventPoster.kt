/*
 * Posts a SwitchHolder carrying true to the default EventBus.
 */
package com.tormevel.best.ringtones2017.ui.main

import app.model.SwitchHolder
import org.greenrobot.eventbus.EventBus

class RateEventPoster {
    fun run() {
        EventBus.getDefault().post(SwitchHolder(true))
    }
}
