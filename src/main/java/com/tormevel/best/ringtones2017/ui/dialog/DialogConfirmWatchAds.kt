/*
 * Asks the user to watch an ad, decline, or go VIP, and reports the choice through the EventBus.
 * Each button sets isOK and isVip and then dismisses the dialog. onDestroy posts a PlaybackOptions
 * event with id 1009 and those two flags. setup also splits the second message's text at its first
 * "!" across the two message views.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import app.common.CommonUtils
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteWatchAdsBinding
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

class DialogConfirmWatchAds : BaseDialog<DialogInviteWatchAdsBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity())
        root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val dialog = Dialog(root.context)
        dialog.setContentView(root)

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        // Tapping outside closes the dialog without a button, so the event carries whatever isOK
        // and isVip already held.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the dialog, so no event is posted then; only a real
        // close reports the choice.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(1009, isOK, isVip))
    }

    override fun setup() {
        setColorSpanned()

        // Yes maps to isOK true and isVip false, No to both false, and VIP to isOK false and isVip
        // true.
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            isVip = false
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener {
            isOK = false
            isVip = false
            dismiss()
        }

        binding.btnVip.setSafeOnClickListener {
            isOK = false
            isVip = true
            dismiss()
        }

    }

    // Splits the second message at the first "!" into the first and second message views
    private fun setColorSpanned() {
        try {
            val text = binding.secondMessage.text.toString()
            if (text.isEmpty()) return
            // The index is one past the "!", so the "!" stays with the first part;
            // "Great!<br>Watch now" gives "Great!" and "Watch now". With no "!" the index is 0, so
            // the first message is empty and the second keeps the whole text.
            val index = text.indexOf("!") + 1
            var tempStr = text.substring(0, index)
            tempStr = tempStr.replace("<br>", "")

            var tempStr1 = text.substring(index, text.length)
            tempStr1 = tempStr1.replace("<br>", "")

            binding.firstMessage.text =
                CommonUtils.toSpanned(tempStr.replace("<br/>", ""))
            binding.secondMessage.text =
                CommonUtils.toSpanned(tempStr1.replace("<br/>", ""))
        } catch (_: Exception) {
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_invite_watch_ads

    companion object {
        private val TAG = DialogConfirmWatchAds::class.java.simpleName

        @JvmStatic
        fun newInstance(): DialogConfirmWatchAds {
            val frm = DialogConfirmWatchAds()
            frm.arguments = Bundle()
            return frm
        }
    }

}
