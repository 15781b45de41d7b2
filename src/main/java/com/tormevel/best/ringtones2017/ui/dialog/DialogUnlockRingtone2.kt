/*
 * Explains the second unlock option. Once the dialog really closes, it posts a PlaybackOptions
 * with 3004, isOK and isVip on the default EventBus, but skips the post during a configuration
 * change. The VIP button sets isOK to true and the no button sets it to false. Neither touches
 * isVip, so the post carries whatever value isVip already holds.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.model.PlaybackOptions
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogExplainUnlockRingtone2Binding
import org.greenrobot.eventbus.EventBus

open class DialogUnlockRingtone2 : BaseDialog<DialogExplainUnlockRingtone2Binding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_explain_unlock_ringtone2

    /**
     * Builds a bare Dialog around an empty LinearLayout, with a transparent, centred window that
     * fills the width and wraps its height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity())
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(root.context)
        dialog.setContentView(root)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    open fun getDialogId(): Int = 3004

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault()
            .post(PlaybackOptions(3004, isOK, isVip))
    }

    override fun setup() {
        // Both buttons only record isOK and dismiss; the result itself is sent from onDestroy.
        binding.btnNo.setSafeOnClickListener {
            isOK = false
            dismiss()
        }

        binding.btnVip.setSafeOnClickListener {
            isOK = true
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogUnlockRingtone2 {
            val fragment = DialogUnlockRingtone2()
            return fragment
        }
    }
}
