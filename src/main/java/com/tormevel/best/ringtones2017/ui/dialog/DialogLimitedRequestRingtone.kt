/*
 * Reuses the premium explanation dialog to tell the user that a ringtone request limit was
 * reached, posting under id 1025. The type given to create chooses between a per-day message and
 * one that quotes the configured limit.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import com.tormevel.best.ringtones2017.R

class DialogLimitedRequestRingtone : DialogExplainPremiumVIP() {

    companion object {
        /**
         * This is kept in the companion rather than in arguments, so every instance shares it and
         * the latest create call decides the text. It starts as "day".
         */
        private var typeInDay = "day"
        /**
         * Factory for constructing bundles for this fragment.
         */
        fun create(type: String): DialogLimitedRequestRingtone {
            typeInDay = type
            val fragment = DialogLimitedRequestRingtone()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        fun newInstance(type: String) = create(type)
    }

    override fun setup() {
        binding.titleExplainPremium.text = getString(R.string.limit_request_ringtone)
        if (typeInDay == "day") {
            binding.txtDescExplain.text = CommonUtils.toSpanned(getString(R.string.desc_dialog_limited_request_in_day))
        } else {
            // Any type other than "day" takes this branch. With a limit of 5, the placeholder
            // receives "<b>5</b>" and the formatted string is passed through
            // CommonUtils.toSpanned.
            binding.txtDescExplain.text = CommonUtils.toSpanned(String.format(getString(R.string.desc_dialog_limited_request), "<b>" + AppPreferencesHelper.getInstance().configLimitRequest + "</b>"))
        }
        binding.btnContinue.text = getString(R.string.it_s_okay)
        super.setup()
    }

    override fun getDialogId(): Int {
        return 1025
    }
}
