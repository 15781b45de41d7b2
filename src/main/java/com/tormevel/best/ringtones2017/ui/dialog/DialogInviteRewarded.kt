/*
 * Asks the user to accept or decline a rewarded offer and posts the answer as a PlaybackOptions
 * event with id 1019 when the dialog is destroyed. The window is full width and wraps its content
 * in height. The two buttons set isOK explicitly before dismissing, and onDestroy turns that flag
 * into the event, whose third field is always false here.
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
import com.tormevel.best.ringtones2017.databinding.DialogInviteRewardedBinding
import org.greenrobot.eventbus.EventBus

class DialogInviteRewarded : BaseDialog<DialogInviteRewardedBinding>() {

    companion object {
        fun create(): DialogInviteRewarded {
            val fragment = DialogInviteRewarded()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        fun newInstance() = create()
    }

    /**
     * Unlike the VIP invitation, the height is WRAP_CONTENT, so the window is only as tall as the
     * inflated layout needs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val containerLayout = LinearLayout(requireActivity())
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerLayout.layoutParams = params

        val dialog = Dialog(containerLayout.context)
        dialog.setContentView(containerLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)

            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Tapping outside closes the dialog without either button. The reported flag is then
        // whatever isOK already holds.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Rotation and other configuration changes recreate the fragment, so the event is skipped
        // then to avoid reporting a choice the user never made.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(1019, isOK, false))
    }

    override fun setup() {
        // Both buttons write isOK before dismiss, so onDestroy, which runs afterwards, sees the
        // chosen value.
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener {
            isOK = false
            dismiss()
        }

    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_rewarded
    }

}
