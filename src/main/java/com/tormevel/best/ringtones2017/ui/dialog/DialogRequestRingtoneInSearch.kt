/*
 * Asks whether to request a ringtone from the search screen. Once the dialog is really closed, it
 * starts the AppSession cooldown and posts a PlaybackOptions with 1023 and isOK on the default
 * EventBus. The yes button sets isOK to true, while the no button only dismisses, so isOK keeps
 * whatever value it already held.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import app.core.AppSession
import app.model.PlaybackOptions
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogRequestRingtoneInSearchBinding
import org.greenrobot.eventbus.EventBus

class DialogRequestRingtoneInSearch : BaseDialog<DialogRequestRingtoneInSearchBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_request_ringtone_in_search

    override fun onDestroy() {
        super.onDestroy()
        // Returns before both the cooldown and the post while the activity is changing
        // configuration, so a rotation triggers neither.
        if (activity?.isChangingConfigurations == true) return

        AppSession.getInstance().startCooldown()

        EventBus.getDefault()
            .post(PlaybackOptions(1023, isOK, false))
    }

    override fun setup() {
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogRequestRingtoneInSearch {
            val fragment = DialogRequestRingtoneInSearch()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
