/*
 * Confirms a submitted request with a message whose wait-time part depends on the current day of
 * the week. When the dialog really closes, it posts a PlaybackOptions with 1024, isOK and isVip on
 * the default EventBus. setup sets neither flag, so the post carries whatever values they already
 * hold.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import app.common.CommonUtils
import app.model.PlaybackOptions
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogSubmitRequestSuccessBinding
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class DialogSubmitRequestSuccess : BaseDialog<DialogSubmitRequestSuccessBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_submit_request_success

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return

        EventBus.getDefault()
            .post(PlaybackOptions(1024, isOK, isVip))
    }

    override fun setup() {
        // Calendar.getInstance uses the default time zone and locale, so the day is the device's
        // local day.
        val day: Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Requests sent on Friday or Saturday get a different availability text
        val availTime = if (day == Calendar.FRIDAY || day == Calendar.SATURDAY) {
            resources.getString(2131952210)
        } else {
            resources.getString(R.string.in_24_hour)
        }

        // availTime fills the format argument of msg_submit_success. For example, on a Friday it
        // gets the Friday/Saturday string, and on a Tuesday it gets in_24_hour.
        val msg =
            String.format(resources.getString(R.string.msg_submit_success), availTime)
        binding.firstMessage.text = CommonUtils.toSpanned(msg)

        binding.btnYes.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object {
        private val TAG: String = DialogSubmitRequestSuccess::class.java.simpleName

        @JvmStatic
        fun newInstance(): DialogSubmitRequestSuccess {
            val fragment = DialogSubmitRequestSuccess()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
