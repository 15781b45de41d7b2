/*
 * Reuses the VIP invitation for the request-ringtone limit. It posts under id 1021 and hides the
 * premium icon and replaces two texts before the parent's setup runs.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import utils.hide
import com.tormevel.best.ringtones2017.R

class DialogInviteVIPRequestRingtone : DialogInvitePremiumVIP() {

    companion object {
        private val TAG = DialogInviteVIPRequestRingtone::class.java.simpleName
        /**
         * Factory for constructing bundles for this fragment.
         */
        fun create(): DialogInviteVIPRequestRingtone {
            val fragment = DialogInviteVIPRequestRingtone()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        fun newInstance() = create()
    }

    override fun getDialogId(): Int {
        return 1021
    }

    override fun setup() {
        binding.icPremium.hide()
        binding.txtPremiumRingtone.text = getString(R.string.premium_ringtone)
        binding.txtFirstMessage.text = getString(R.string.allow_more_request_ringtone)
        // This is called last so the parent still applies its sale-off views and wires both
        // buttons. The parent leaves these two text views alone, so the new texts stay.
        super.setup()
    }

}
