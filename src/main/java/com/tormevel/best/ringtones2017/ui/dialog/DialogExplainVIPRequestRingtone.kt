/*
 * Reuses the DialogExplainPremiumVIP dialog under id 1022 and changes only its description text.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogExplainVipPremiumBinding

class DialogExplainVIPRequestRingtone :DialogExplainPremiumVIP(){

    override fun getDialogId(): Int = DIALOG_ID

    override fun setup() {
        // The description is set first, so the parent's setup then runs with the binding already
        // holding the request text.
        binding.txtDescExplain.setText(getString(R.string.request_desc_ex))
        super.setup()
    }

    companion object {

        private val DIALOG_ID = 1022

        @JvmStatic
        fun newInstance(): DialogExplainVIPRequestRingtone {
            val args = Bundle()
            val dialog = DialogExplainVIPRequestRingtone()
            dialog.arguments = args
            return dialog
        }
    }

}
