/*
 * Asks a yes/no survey question with a separate close button. When the dialog is really gone, it
 * logs the answer through MetricsLoggerHelper and posts a PlaybackOptions event with id 1028. The
 * buttons only set flags and dismiss. onDestroy reads isOK and isCloseButton to choose the score:
 * close gives -1, yes gives 1, and anything else gives 0.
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
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogUserSurveyBinding
import app.util2.setSafeOnClickListener
import app.metrics.MetricsLoggerHelper
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

open class DialogUserSurvey : BaseDialog<DialogUserSurveyBinding>() {
    /**
     * Set only by the close button; it lets onDestroy tell closing apart from answering no, since
     * neither of those buttons touches isOK.
     */
    private var isCloseButton: Boolean = false

    val dialogId: Int
        get() = 1028

    override fun getLayoutRes(): Int = R.layout.dialog_user_survey

    override fun setup() {

        // onclick event
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener { dismiss() }

        binding.btnClose.setSafeOnClickListener {
            isCloseButton = true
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
        if (activity?.isChangingConfigurations == true) return
        // The close path also clears the exit-app flag and passes a fourth argument, true, in the
        // event, which the answer path leaves out.
        if (isCloseButton) {
            MainApplication.getInstance().isShowDialogExitApp = false

            MetricsLoggerHelper.getInstance()!!.recordUserSurvey(-1)
            EventBus.getDefault().post(PlaybackOptions(dialogId, isOK, false, true))
        } else {
            // Dismissal by any means other than the three buttons lands here too, and counts as 0
            // unless yes was pressed.
            MetricsLoggerHelper.getInstance()!!.recordUserSurvey(if (isOK) 1 else 0)
            EventBus.getDefault().post(PlaybackOptions(dialogId, isOK, false))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogUserSurvey {
            val fragment = DialogUserSurvey()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
