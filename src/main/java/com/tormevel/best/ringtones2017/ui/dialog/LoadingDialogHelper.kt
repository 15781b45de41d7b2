/*
 * Shows a loading dialog over the activity that the user cannot cancel. When a callback is passed,
 * it also runs a seven-second countdown that calls the callback and then dismisses the dialog.
 * Calling dismiss first cancels that countdown, so dismissing early stops the callback from
 * firing. The companion flag enabled is shared by all instances: each timed show sets it to true
 * and a timeout sets it to false.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.os.CountDownTimer
import com.tormevel.best.ringtones2017.R

class LoadingDialogHelper(private val activity: Activity) {
    companion object {
        /**
         * Lives in the companion, so every helper reads and writes the same value.
         */
        var enabled = true
    }

    private var dialog: AlertDialog? = null
    private var timer: CountDownTimer? = null
    private var secondsLeft = 0
    var onTimeout: (() -> Unit)? = null
        private set

    @SuppressLint("InflateParams")
    fun show(callback: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(activity)
        val layoutInflater = activity.layoutInflater
        builder.setView(layoutInflater.inflate(R.layout.dialog_loading, null))
        builder.setCancelable(false)
        dialog = builder.create()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        if(callback != null) {
            enabled = true
            onTimeout = callback
            // Runs after onTimeout is assigned, because onFinish reads that field when the
            // countdown ends.
            startCountdown()
        }

        (dialog as AlertDialog).show()
    }

    fun dismiss() {
        timer?.cancel()
        timer = null
        dialog?.dismiss()
    }

    private fun startCountdown() {
        // Lasts 7000 ms and ticks every 1000 ms. With 6500 ms left, onTick stores 6 in
        // secondsLeft.
        val CD = object : CountDownTimer(7000, 1000) {
            override fun onFinish() {
                // Cleared before the callback runs, so the callback already sees enabled as false.
                enabled = false
                onTimeout?.invoke()
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = (millisUntilFinished / 1000).toInt()
            }
        }
        timer = CD.start()
    }

}
