/*
 * Offers three ways to unlock a ringtone and posts the choice when the dialog really closes. The
 * post goes on the default EventBus as a PlaybackOptions with 3001, isOK and isVip. Each button
 * sets both flags before dismissing: yes gives true and false, no gives false and false, and the
 * VIP button gives false and true. The VIP button first adds one to the stored vipUnlockCount.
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
import prefs.AppPrefs
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogUnlockRingtone1Binding
import org.greenrobot.eventbus.EventBus

open class DialogUnlockRingtone1 : BaseDialog<DialogUnlockRingtone1Binding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_unlock_ringtone1

    /**
     * Hosts the dialog in a bare Dialog with a transparent, centred window that fills the width
     * and wraps its height, and leaves the cancel-on-touch-outside setting untouched.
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

    open fun getDialogId(): Int = 3001

    override fun onDestroy() {
        super.onDestroy()
        // Nothing is posted while the activity is being recreated for a configuration change.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault()
            .post(PlaybackOptions(3001, isOK, isVip))
    }

    override fun setup() {
        val msg: String = resources.getString(R.string.tv_dialog_explore4)
        // The message format string gets the fixed number 2 as its only argument.
        binding.secondMessage.text = String.format(
            msg,
            2
        )

        binding.btnYes.setSafeOnClickListener{
            isOK = true
            isVip = false
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener{
            isOK = false
            isVip = false
            dismiss()
        }

        binding.btnVip.setSafeOnClickListener {
            // A missing count is treated as 0, so the first VIP tap stores 1, and a stored 4
            // becomes 5.
            val count = AppPrefs.getPrefs(MainApplication.getInstance()).vipUnlockCount ?: 0
            AppPrefs.getPrefs(MainApplication.getInstance()).vipUnlockCount = (count + 1)
            isOK = false
            isVip = true
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogUnlockRingtone1 {
            val fragment = DialogUnlockRingtone1()
            return fragment
        }
    }
}
