/*
 * Shows a centered VIP purchase invitation and reports the user's choice through EventBus when the
 * dialog is destroyed. onCreateDialog builds a bare window sized to a fraction of the screen
 * height. setup fills and wires the inflated layout, and the purchase button sets isOK before
 * dismissing, so onDestroy posts it in a PlaybackOptions event together with getDialogId(). The
 * class is open so that subclasses can change the id and texts while reusing this flow.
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
import app.common.AppUtils
import app.core.AppSession
import utils.setText
import app.model.PlaybackOptions
import prefs.AppPrefs
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteVipPremiumBinding
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

open class DialogInvitePremiumVIP : BaseDialog<DialogInviteVipPremiumBinding>() {

    companion object {
        /**
         * Each call builds a new instance with an empty arguments bundle, so nothing is passed in.
         */
        fun create(): DialogInvitePremiumVIP {
            val fragment = DialogInvitePremiumVIP()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        fun newInstance() = create()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_vip_premium
    }


    /**
     * The window gets a transparent background and full width, so only the content drawn on it is
     * visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val containerLayout = LinearLayout(requireActivity())
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerLayout.layoutParams = params

        val dialog = Dialog(containerLayout.context)
        dialog.setContentView(containerLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)

            // Small screens get a larger share of the display height
            val height: Int =
                (resources.displayMetrics.heightPixels * (if (AppUtils.isSmallScreen()) 0.85 else 0.75)).toInt()
            // With a display height of 2000 pixels the window is 1500 pixels tall, or 1700 on a
            // small screen; toInt drops any fraction.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation destroys and recreates the fragment, so
        // returning here keeps that from being reported as a closed dialog. If activity is null
        // the check is false and the event is still posted.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(getDialogId(), isOK, false))
    }

    override fun setup() {
        // The == true test treats a null saleOffActive as false, so the hot-deal views, countdown
        // and top image appear only when the flag is explicitly true.
        if (AppPrefs.getInstance(MainApplication.instance).saleOffActive == true) {
            binding.btnVipSaleOff.isVisible = true
            binding.imgHotDeal.isVisible = true
            binding.btnPurchaseVip.text = getString(R.string.purchase_vip)
            (activity as? DetailActivity)?.let {
                // The countdown is observed only when the host is a DetailActivity. The observer
                // is bound to this fragment's lifecycle and writes each emitted value through the
                // setText extension.
                AppSession.getInstance().durationLive
                    .observe(this) { millisUntilFinished ->
                        binding.tvSaleOffCountdown.setText(millisUntilFinished)
                    }
            }
            Glide.with(binding.imgBgTop.context)
                .load(R.drawable.bg_vip_top)
                .into(binding.imgBgTop)
        }

        binding.btnPurchaseVip.setSafeOnClickListener {
            isOK = true
            dismiss()
        }

        // Closing does not touch isOK, so the posted result keeps whatever value the flag already
        // held.
        binding.btnCloseVip.setSafeOnClickListener {
            dismiss()
        }
    }

    /**
     * Subclasses override this so each variant posts under its own id.
     */
    open fun getDialogId(): Int {
        return 1992
    }
}
