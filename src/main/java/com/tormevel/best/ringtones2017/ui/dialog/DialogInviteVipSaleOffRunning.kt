/*
 * Offers three choices while a sale is running: yes, no or VIP. Each button records a pair of
 * flags, isOK and isVip, and dismisses. onDestroy then resets AppSession.retryCount to 1 and posts
 * both flags in a PlaybackOptions event with id 3001. The window is full width, wraps its content
 * and can be cancelled by a tap outside, in which case the flags keep whatever values they already
 * had. While the host is a DetailActivity, a shared countdown LiveData keeps the sale-off label
 * updated.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.core.AppSession
import utils.setText
import app.model.PlaybackOptions
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteAdsSaleRunningBinding
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity
import org.greenrobot.eventbus.EventBus

class DialogInviteVipSaleOffRunning : BaseDialog<DialogInviteAdsSaleRunningBinding>() {

    companion object {
        private val TAG = DialogInviteVipSaleOffRunning::class.java.simpleName

        /**
         * Factory for constructing bundles for this fragment.
         */
        fun create(): DialogInviteVipSaleOffRunning {
            val fragment = DialogInviteVipSaleOffRunning()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        fun newInstance() = create()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_ads_sale_running
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val containerLayout = LinearLayout(requireActivity())
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerLayout.layoutParams = params

        val dialog = Dialog(containerLayout.context)
        dialog.setContentView(containerLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Returning on a configuration change also leaves retryCount untouched, since the fragment
        // is only being recreated.
        if (activity?.isChangingConfigurations == true) return
        // The counter is reset before the event is posted, so any code reading it while handling
        // the event already sees 1.
        AppSession.getInstance().retryCount = 1
        EventBus.getDefault().post(PlaybackOptions(3001, isOK, isVip))
    }

    override fun setup() {
        binding.firstMessage.isVisible = false
        // The placeholder in tv_dialog_explore4 is filled with the number 2.
        binding.secondMessage.text =
            String.format(getString(R.string.tv_dialog_explore4), 2)
        binding.imgHotDeal.isVisible = true

        (activity as? DetailActivity)?.let {
            AppSession.getInstance().durationLive
                .observe(this) { millisUntilFinished ->
                    binding.tvSaleOffCountdown.setText(millisUntilFinished)
                }
        }

        // Yes posts (true, false), no posts (false, false) and VIP posts (false, true). Each
        // button sets both flags, so an earlier value cannot leak into the event.
        binding.btnYes.setSafeOnClickListener {
            isOK = true
            isVip = false
            dismiss()
        }

        binding.btnNo.setSafeOnClickListener {
            isOK = false
            isVip = false
            dismiss()
        }

        binding.btnVip.setSafeOnClickListener {
            isOK = false
            isVip = true
            dismiss()
        }
    }

}
