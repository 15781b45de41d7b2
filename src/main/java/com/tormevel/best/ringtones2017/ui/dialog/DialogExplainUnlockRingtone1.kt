/*
 * Shows a centred Yes/No explanation dialog and reports the answer on the default EventBus as a
 * PlaybackOptions event carrying id 3003, isOK and isVip. The button handlers only record isOK and
 * dismiss, and onDestroy does the posting later, so the two steps share nothing but the isOK
 * field.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogExplainUnlockRingtone1Binding
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

/**
 * Yes/No prompt whose answer is reported from onDestroy, so it is reported however the dialog
 * closes, with whatever isOK holds at that moment.
 */
open class DialogExplainUnlockRingtone1 : BaseDialog<DialogExplainUnlockRingtone1Binding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_explain_unlock_ringtone1

    /**
     * Open for subclasses, but onDestroy posts DIALOG_ID directly, so overriding this does not
     * change the id in the posted event.
     */
    open fun getDialogId(): Int = DIALOG_ID

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LinearLayout(requireActivity())
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(rootView.context)
        dialog.setContentView(rootView)
        if (dialog.window != null) {
            // Colour 0 is fully transparent, so the window adds no background of its own behind
            // the content.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys and recreates the dialog; returning here keeps a
        // rotation from posting an answer, so it is posted only when the dialog finally goes away.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(DIALOG_ID, isOK, isVip))
    }

    override fun setup() {

        // isOK is set before dismiss so that onDestroy, which runs after dismissal, reads the
        // chosen value.
        binding.btnNo.setSafeOnClickListener { isOK = false;dismiss(); }
        binding.btnYes.setSafeOnClickListener { isOK = true;dismiss(); }
    }

    companion object {

        private val DIALOG_ID = 3003

        @JvmStatic
        fun newInstance() = DialogExplainUnlockRingtone1()
    }

}
