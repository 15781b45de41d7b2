/*
 * Collects free-text feedback and hands it on through EventBus when the fragment is destroyed. On
 * confirm, setup turns non-empty text into a report stored in feedbackForm: a formatted string
 * resource followed by a device summary from getDeviceInfo. onDestroy then posts that report as a
 * TrackDetails event marked from ExitApp. With no report, it posts a plain PlaybackOptions event
 * with id 1029 instead. Every destroy clears the application's exit-dialog flag.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogUserSurveyFeedbackBinding
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus

open class DialogUserSurveyFeedback : BaseDialog<DialogUserSurveyFeedbackBinding>() {
    /**
     * Stays null unless confirm was pressed with text present; whether it holds text decides which
     * event type onDestroy posts.
     */
    private var feedbackForm: String? = null

    val dialogId: Int
        get() = 1029

    override fun getLayoutRes(): Int = R.layout.dialog_user_survey_feedback

    override fun setup() {
        // The text object is fetched once here and checked at click time, so the check sees typed
        // input only if this object is the field's live content.
        val feedbackDefault = binding.txtFeedback.text
        // onclick event
        binding.btnYes.setSafeOnClickListener {
            if (feedbackDefault.isNotEmpty()) {
                feedbackForm = this.getContext()?.getString(R.string.user_feedback_form, feedbackDefault) + getDeviceInfo()
            }
            isOK = true
            dismiss()
        }

        binding.btnClose.setSafeOnClickListener { dismiss() }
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

        MainApplication.getInstance().isShowDialogExitApp = false

        // Closing, or confirming with an empty field, ends in the else branch.
        if (feedbackForm != null && feedbackForm!!.isNotEmpty()) {
            EventBus.getDefault().post(
                TrackDetails(
                    4,
                    isOK,
                    0,
                    this.feedbackForm,
                    false,
                    false,
                    false,
                    extra = "",
                    from = "ExitApp"
                )
            )
        } else {
            EventBus.getDefault().post(PlaybackOptions(dialogId, isOK, false))
        }
    }

    private fun getDeviceInfo(): String {
        val metrics = DisplayMetrics()
        val activity = context as? Activity
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // metrics stays zeroed when the context is not an Activity, which gives a screen size of
        // 0x0.
        val height = metrics.heightPixels
        val width = metrics.widthPixels

        // The first and last lines are blank, and every other line starts with the same seven
        // whitespace characters. trimIndent therefore drops the two blank lines and the shared
        // prefix, leaving lines such as Screen size : 1080x1920 with no leading newline. A density
        // of 2.0 is printed as 320.0.
        return (
            "\n" +
                    "\t\t\t   " +
                    "\tVERSION.RELEASE : ${android.os.Build.VERSION.RELEASE}\n" +
                    "\t\t\t   " +
                    "\tVERSION.SDK.NUMBER : ${android.os.Build.VERSION.SDK_INT}\n" +
                    "\t\t\t   " +
                    "\tCPU : ${android.os.Build.SUPPORTED_ABIS[0]}\n" +
                    "\t\t\t   " +
                    "\tHardware : ${android.os.Build.HARDWARE}\n" +
                    "\t\t\t   " +
                    "\tManufacturer : ${android.os.Build.MANUFACTURER}\n" +
                    "\t\t\t   " +
                    "\tModel : ${android.os.Build.MODEL}\n" +
                    "\t\t\t   " +
                    "\tScreen size : ${width}x${height}\n" +
                    "\t\t\t   " +
                    "\tScreen density : ${160 * resources.displayMetrics.density}\n" +
                    "\t\t\t   " +
                    "\t"
        ).trimIndent()
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogUserSurveyFeedback {
            val fragment = DialogUserSurveyFeedback()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
