/*
 * Shows a star-rating dialog and reports the user's choice through EventBus once the dialog
 * fragment is destroyed. setup wires the rating bar and three buttons. Each button sets isOK and
 * dismisses, and onDestroy then posts a TrackDetails carrying isOK and the last positive star
 * count. countStar starts at 0, so closing without picking a star posts 0.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogRateAppBinding
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus
import app.util2.setSafeOnClickListener

class RateAppDialog : BaseDialog<DialogRateAppBinding>() {

    /**
     * Holds the last positive rating picked; it stays 0 if no star is chosen before the dialog
     * closes.
     */
    private var countStar = 0

    override fun getLayoutRes() = R.layout.dialog_rate_app

    /**
     * Builds a dialog around an empty LinearLayout. Its window spans the full display width
     * (metrics.widthPixels) and parent height over a transparent background, and touching outside
     * cancels it.
     */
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
     * The post comes before super.onDestroy, so a result is sent whenever the fragment is
     * destroyed, whether the dialog closed by a button or by an outside touch.
     */
    override fun onDestroy() {
        // Publishes the rating result as an event
        EventBus.getDefault().post(
            TrackDetails(
                2,
                isOK,
                countStar,
                null,
                false,
                false,
                false
            )
        )
        super.onDestroy()
    }

    override fun setup() {
        binding.ratingbar.setLayout(requireActivity())
        binding.ratingbar.setOnRatingChangeListener(object :
            RatingBar.OnRatingChangeListener {
            override fun onRatingChanged(
                ratingBar: RatingBar?,
                oldRating: Int,
                newRating: Int
            ) {
                // A change to 0 is ignored, so countStar and the buttons keep their state. For
                // example, picking 4 stars stores 4, shows Yes and hides Later.
                if (newRating > 0) {
                    countStar = newRating
                    binding.btnYes.visibility = View.VISIBLE
                    binding.btnLater.visibility = View.GONE
                }
            }
        })
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            dismiss()
        }
        binding.btnLater.setSafeOnClickListener {
            isOK = false
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener {
            isOK = false
            dismiss()
        }
    }

    companion object {
        fun create(): RateAppDialog {
            return RateAppDialog()
        }
        /**
         * JvmStatic lets Java callers use RateAppDialog.newInstance() without going through
         * Companion; it only delegates to create.
         */
        @JvmStatic
        fun newInstance(): RateAppDialog {
            return create()
        }
    }
}
