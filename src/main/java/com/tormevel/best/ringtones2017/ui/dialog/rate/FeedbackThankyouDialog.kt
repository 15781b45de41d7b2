/*
 * Shows a thank-you popup whose single button dismisses it. Every destruction posts a TrackDetails
 * event of type 7 carrying isOK, empty text, a null star count and false flags. onViewCreated sets
 * the binding's lifecycle owner and then calls setup.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.os.Bundle
import android.view.View
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.PopupFeedbackThankyouBinding
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener

class FeedbackThankyouDialog : BaseDialog<PopupFeedbackThankyouBinding>() {

    override fun getLayoutRes(): Int = R.layout.popup_feedback_thankyou

    override fun onDestroy() {
        super.onDestroy()
        // This class never sets isOK, so the event carries whatever value BaseDialog holds.
        EventBus.getDefault().post(
            TrackDetails(
                type = 7,
                isOK = isOK,
                textInput = "",
                countStar = null,
                isClickHardToUse = false,
                isClickCanNotFindContent = false,
                resetCriterial = false
            )
        )
    }
    companion object {

        private val TAG = FeedbackThankyouDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): FeedbackThankyouDialog {

            val dialog = FeedbackThankyouDialog()
            return dialog
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setup()
    }
    override fun setup() {
        binding.btnSend.setSafeOnClickListener {
            dismiss()
        }
    }
}
