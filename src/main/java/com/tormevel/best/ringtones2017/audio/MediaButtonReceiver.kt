/*
 * Hands every received broadcast intent to the shared RingtonePlayer's media button handling.
 */
package com.tormevel.best.ringtones2017.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MediaButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RingtonePlayer.getInstance().handleMediaButton(intent)
    }
}
