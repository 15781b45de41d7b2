/*
 * Shows a sale-offer dialog with Yes, No and VIP buttons and a countdown, and reports the choice
 * when it is destroyed. setup first splits the message text into two views, then starts the
 * countdown observer when the host is a DetailActivity, then wires the buttons. Each button writes
 * the isOK/isVip pair that onDestroy posts as a PlaybackOptions event with id 1009.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogInviteAdsSaleRunningBinding
import com.tormevel.best.ringtones2017.ui.detail.DetailActivity
import app.common.CommonUtils
import app.core.AppSession
import utils.setText
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus

class DialogInviteAdsSaleRunning : BaseDialog<DialogInviteAdsSaleRunningBinding>() {


    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_ads_sale_running
    }

    // Splits the message after the first "!" into the first and second message views.
    private fun setColorSpanned() {
        // Example: "Big sale!<br>Ends soon" gives index 8, so the first view shows "Big sale!" and
        // the second shows "Ends soon". With no "!" the index is -1, so the first view gets an
        // empty string and the second keeps the whole text. Any exception is swallowed and setup
        // continues.
        try {
            val text = binding.secondMessage.text.toString()
            if (text.isEmpty()) return
            val index = text.indexOf("!")
            var content = text.substring(0, index + 1)
            content = content.replace("<br>", "")
            var content2 = text.substring(index + 1, text.length)
            content2 = content2.replace("<br>", "")
            binding.firstMessage.text = CommonUtils.toSpanned(content.replace("<br/>", ""))
            binding.secondMessage.text = CommonUtils.toSpanned(content2.replace("<br/>", ""))
        } catch (e: Exception) {
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LinearLayout(requireActivity())
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(rootView.context)
        dialog.setContentView(rootView)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A tap outside closes the dialog without touching either flag, so onDestroy posts
        // whatever isOK and isVip held before the tap.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on a configuration change so that the choice is posted once, when the dialog is
        // really gone.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(DIALOG_ID, isOK, isVip))
    }

    override fun setup() {
        val activity = activity
        // This reads and rewrites the message views, so it needs the binding to be in place before
        // it runs.
        setColorSpanned()

        binding.imgHotDeal.visibility = View.VISIBLE

        (activity as? DetailActivity)?.let {
            // The countdown updates only when the host is a DetailActivity and is tied to this
            // dialog's lifecycle. Under any other host the countdown view keeps its layout text.
            AppSession.getInstance().durationLive.observe(this) { ms ->
                binding.tvSaleOffCountdown.setText(ms)
            }
        }

        // The three buttons map to distinct pairs: Yes posts (true, false), No posts (false,
        // false) and VIP posts (false, true). Both flags are set every time, so no earlier value
        // carries through.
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

    companion object {

        val TAG: String = DialogInviteAdsSaleRunning::class.java.simpleName

        private val DIALOG_ID = 1009

        @JvmStatic
        fun newInstance(): DialogInviteAdsSaleRunning {
            val args = Bundle()
            val dialog = DialogInviteAdsSaleRunning()
            dialog.arguments = args
            return dialog
        }
    }
}
