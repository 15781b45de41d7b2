/*
 * Shows a two-button prompt whose choice is kept in the isOK and isVip flags and reported only
 * when the fragment is finally destroyed, so every way of closing it, buttons or otherwise, ends
 * up in onDestroy. setup wires the buttons, and onCreateDialog supplies a transparent, centered,
 * full-width window. onDestroy then resets the session retry count and posts a PlaybackOptions
 * event tagged 3002 over EventBus.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogUnlockRingtone3Binding
import app.core.AppSession
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

open class DialogUnlockRingtone3 : BaseDialog<DialogUnlockRingtone3Binding>() {
    val dialogId: Int
        get() = 3002

    override fun getLayoutRes(): Int = R.layout.dialog_unlock_ringtone3

    override fun setup() {
        // getString fills the resource's format placeholders with 1 and 2 before the text is set
        // on the confirm button.
        binding.btnYes.text = String.format(getString(com.tormevel.best.ringtones2017.R.string.tv_continue, 1, 2))

        // events
        binding.btnYes.setSafeOnClickListener {
            // Both buttons clear isVip, and nothing is posted here; only the flag values at
            // destroy time matter.
            isOK = true
            isVip = false
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener {
            isOK = false
            isVip = false
            dismiss()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity())
        root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        val dialog = Dialog(root.context)

        dialog.setContentView(root)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys and recreates the dialog without any user decision, so
        // nothing is reset or reported then.
        if (activity?.isChangingConfigurations == true) return
        AppSession.getInstance().retryCount = 2
        EventBus.getDefault().post(PlaybackOptions(3002, isOK, isVip))
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogUnlockRingtone3 {
            return DialogUnlockRingtone3()
        }
    }
}
