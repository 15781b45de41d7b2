/*
 * Shows a tall contact-collection invite dialog and marks the shared AppSession as refreshing
 * while it is on screen. onResume sets isRefreshing to true. onDestroy clears it and posts a
 * PlaybackOptions event built from getDialogId(), isOK and a fixed false, so a subclass that
 * overrides the id has its own id reported.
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
import com.tormevel.best.ringtones2017.databinding.DialogInviteContactCollectionBinding
import app.common.AppUtils
import app.core.AppSession
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

open class DialogInviteContactCollection : BaseDialog<DialogInviteContactCollectionBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_invite_contact_collection

    /**
     * Open so that subclasses can post a different id; onDestroy reads the id through this method.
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
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setGravity(Gravity.CENTER)

            val metrics = resources.displayMetrics
            // The height is a share of the screen: 80 percent normally and 95 percent on small
            // screens. For example, a 2000 px screen gives 1600 or 1900.
            var height = (metrics.heightPixels * 0.8).toInt()
            if (AppUtils.instance.isSmallScreen()) {
                height = (metrics.heightPixels * 0.95).toInt()
            }
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the flag is left true and nothing is posted; the recreated
        // dialog sets it to true again in onResume.
        if (activity?.isChangingConfigurations == true) return
        AppSession.getInstance().isRefreshing = false

        EventBus.getDefault().post(PlaybackOptions(getDialogId(), isOK, false))
    }

    override fun onResume() {
        super.onResume()
        AppSession.getInstance().isRefreshing = true
    }

    override fun setup() {

        binding.btnTryItNow.setSafeOnClickListener {
            isOK = true
            dismiss()
        }

        // Closing only dismisses, so isOK keeps whatever value it already held, and that value is
        // posted.
        binding.btnCloseContact.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object {

        const val DIALOG_ID = 1026

        @JvmStatic
        fun newInstance(): DialogInviteContactCollection {
            val args = Bundle()
            val dialog = DialogInviteContactCollection()
            dialog.arguments = args
            return dialog
        }
    }

}
