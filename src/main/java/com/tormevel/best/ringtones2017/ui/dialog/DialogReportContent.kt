/*
 * Shows a confirm-or-decline prompt about reporting a named item and sends the choice over the
 * default EventBus. newInstance puts the name into the arguments, setup shows it and wires both
 * buttons to set isOK before dismissing, and onDestroy posts a PlaybackOptions with 1020 and that
 * isOK once the dialog is really closed. Every way of closing ends in the same post, so a tap
 * outside sends whatever isOK already held.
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
import com.tormevel.best.ringtones2017.databinding.DialogReportContentBinding
import org.greenrobot.eventbus.EventBus

class DialogReportContent : BaseDialog<DialogReportContentBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_report_content

    /**
     * Builds a bare Dialog around an empty LinearLayout, gives it a transparent window that is
     * centred, fills the width and wraps its height, and lets a tap outside cancel it.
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
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips the post while the activity is being recreated, for example on rotation, so the
        // result is sent only when the dialog truly goes away.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault()
            .post(PlaybackOptions(1020, isOK, false))
    }

    override fun setup() {
        // A null name, which newInstance accepts, is stored and read back as null, so the text
        // stays empty.
        binding.txtNameContent.text = requireArguments().getString(EXTRA_NAME_CONTENT)
        binding.btnReport.setSafeOnClickListener{
            isOK = true
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener{
            isOK = false
            dismiss()
        }
    }

    companion object {
        private const val EXTRA_NAME_CONTENT = "NameContent"

        @JvmStatic
        fun newInstance(name: String?): DialogReportContent {
            val fragment = DialogReportContent()
            val bundle = Bundle()
            bundle.putString(EXTRA_NAME_CONTENT, name)
            fragment.arguments = bundle
            return fragment
        }
    }
}
