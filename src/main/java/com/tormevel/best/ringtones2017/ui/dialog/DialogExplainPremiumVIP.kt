/*
 * Explains the premium VIP offer under a gradient-coloured title. When the dialog is destroyed, it
 * posts a PlaybackOptions event on the EventBus saying whether the user chose to continue. The
 * class is open, so a subclass can override getDialogId to reuse the dialog with another event id.
 * The VIP flag in the event is always false.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogExplainVipPremiumBinding
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

open class DialogExplainPremiumVIP : BaseDialog<DialogExplainVipPremiumBinding>() {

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
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return
        // Skipped during configuration changes so that a rotation posts no result.
        EventBus.getDefault().post(PlaybackOptions(getDialogId(), isOK, false))
    }

    override fun getLayoutRes(): Int = R.layout.dialog_explain_vip_premium

    override fun setup() {
        // The gradient runs top to bottom from y 0 to the title's text size in pixels, and CLAMP
        // keeps the end colours beyond that range.
        val textShader = LinearGradient(
            0f,
            0f,
            0f,
            binding.titleExplainPremium.textSize,
            intArrayOf(
                Color.parseColor("#FF5C67"), Color.parseColor("#FF22A2")
            ),
            null,
            Shader.TileMode.CLAMP
        ) // vertical gradient over the text size with the two colors

        binding.titleExplainPremium.getPaint().setShader(textShader) // Set the Shader
        // Continue sets isOK before dismissing, while close leaves isOK unchanged, so onDestroy
        // reports whatever value it already held.
        binding.btnContinue.setSafeOnClickListener {
            isOK = true
            dismiss()
        }
        binding.btnCloseVip.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogExplainPremiumVIP {
            val frm = DialogExplainPremiumVIP()
            frm.arguments = Bundle()
            return frm
        }
    }

    /**
     * Default event id, which subclasses override to tell their result apart from this dialog's.
     */
    open fun getDialogId(): Int
    {
        return 1993
    }
}
