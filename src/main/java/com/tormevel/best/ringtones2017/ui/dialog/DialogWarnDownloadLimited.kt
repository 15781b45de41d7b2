/*
 * A single-button notice about a download limit. It closes on its button or on an outside touch,
 * and posts no event itself.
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
import com.tormevel.best.ringtones2017.databinding.DialogWarnDownloadLimitedBinding

class DialogWarnDownloadLimited : BaseDialog<DialogWarnDownloadLimitedBinding>() {
    override fun getLayoutRes(): Int = R.layout.dialog_warn_download_limited

    override fun setup() {
        // The button only dismisses; no result flag is set.
        binding.btnYes.setOnClickListener {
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
            // The window takes 95% of the screen width, truncated to an integer: 1080 pixels gives
            // 1026.
            val width =
                (resources.displayMetrics.widthPixels * 0.95).toInt()
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touching outside the window cancels the dialog, in addition to the button.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {
        private val TAG = DialogConfirmWatchAds::class.java.simpleName

        @JvmStatic
        fun newInstance(): DialogWarnDownloadLimited {
            val fragment =
                DialogWarnDownloadLimited()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
