/*
 * Invites the user to rate the app on the store and reports the answer through EventBus when the
 * dialog fragment is destroyed. setup sets isOK to true on Yes before dismissing. onDestroy then
 * posts a TrackDetails with isOK and a null star count. onCreateDialog builds the same full-width,
 * transparent, cancel-on-outside-touch window as RateAppDialog.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteRateStoreBinding
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener

class RateAppOnStoreDialog : BaseDialog<DialogInviteRateStoreBinding>() {
    override fun getLayoutRes() = R.layout.dialog_invite_rate_store

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val metrics = resources.displayMetrics
        val layout = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val dialog = Dialog(layout.context).apply {
            setContentView(layout)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
            setCanceledOnTouchOutside(true)
        }
        return dialog
    }

    /**
     * The star slot is null because this dialog collects no rating. The event is posted on any
     * close, including an outside touch.
     */
    override fun onDestroy() {
        // Publishes the store rating result as an event
        EventBus.getDefault().post(
            TrackDetails(
                3,
                isOK,
                null,
                null,
                false,
                false,
                false
            )
        )
        super.onDestroy()
    }

    override fun setup() {
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            dismiss()
        }
        // No only dismisses and leaves isOK unchanged, so the posted value is whatever isOK
        // already held.
        binding.btnNo.setSafeOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun create(): RateAppOnStoreDialog {
            return RateAppOnStoreDialog()
        }
        /**
         * JvmStatic exposes newInstance to Java as a static method; it only delegates to create.
         */
        @JvmStatic
        fun newInstance(): RateAppOnStoreDialog {
            return create()
        }
    }
}
