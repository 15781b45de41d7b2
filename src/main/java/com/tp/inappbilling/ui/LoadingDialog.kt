/*
 * Shows a loading dialog with a transparent window background; two overridable hooks decide
 * whether touching outside cancels it and whether a back press also finishes the host, both true
 * by default.
 */
package com.tp.inappbilling.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.tormevel.best.ringtones2017.R

open class LoadingDialog(private val act: Context) : AppCompatDialog(act) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_loading)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setCanceledOnTouchOutside(allowCancelLoading())
        setOnDismissListener { }
    }

    open fun allowCancelLoading(): Boolean {
        return true
    }

    open fun finishWhenCancelLoading(): Boolean {
        return true
    }

    override fun onBackPressed() {
        if (finishWhenCancelLoading()) {
            // Requires the constructor Context to be an Activity, otherwise the cast throws.
            dismiss()
            (act as Activity).finish()
        } else {
            super.onBackPressed()
        }
    }
}
