/*
 * Asks the user whether to rate the app through three exits, Yes, No and a back icon. Each exit
 * sets isOK and isShowDialogFeedback and then dismisses. onDestroy posts a TrackDetails event of
 * type 1 carrying both values, with isShowDialogFeedback passed as detailParams.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteRateAppBinding
import app.common.CommonUtils
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener

class InviteRateAppDialog : BaseDialog<DialogInviteRateAppBinding>() {

    /**
     * Starts as true, so an outside-touch cancel that skips every button still reports true.
     */
    var isShowDialogFeedback = true

    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_rate_app
    }

    /**
     * The window is sized to the full screen width in pixels and to match-parent height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val linearLayout = LinearLayout(requireActivity())
        linearLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(linearLayout.context)
        dialog.setContentView(linearLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(displayMetrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        // The event is posted before super.onDestroy runs.
        EventBus.getDefault().post(
            TrackDetails(
                type = 1,
                isOK = isOK,
                countStar = null,
                textInput = null,
                isClickHardToUse = false,
                isClickCanNotFindContent = false,
                resetCriterial = false,
                detailParams = isShowDialogFeedback
            )
        )
        super.onDestroy()
    }

    override fun setup() {
        // The question is prefixed with "<br/>" and inserted into the title format, so after
        // toSpanned converts the HTML it appears on its own line.
        val htmlQuestionInviteRate =
            "<br/>" + resources.getString(R.string.message_question_invite_rate)
        val htmlTextInviteRate = resources.getString(R.string.dialog_invite_rate_title)
        val htmlTextInviteRateContent = String.format(htmlTextInviteRate, htmlQuestionInviteRate)
        binding.txtInviteMsg.text = CommonUtils.toSpanned(htmlTextInviteRateContent)
        // The three buttons give these outcomes: Yes gives isOK true and feedback false, No gives
        // false and true, and the back icon gives false and false.
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            isShowDialogFeedback = false
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener {
            isOK = false
            isShowDialogFeedback = true
            dismiss()
        }
        binding.iconBackInviteRate.setSafeOnClickListener {
            isOK = false
            isShowDialogFeedback = false
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): InviteRateAppDialog {
            val dialog = InviteRateAppDialog()
            return dialog
        }
    }
}
