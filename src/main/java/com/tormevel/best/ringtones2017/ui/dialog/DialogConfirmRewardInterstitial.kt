/*
 * Shows a five-second countdown that invites the user to watch an ad. It runs onShowAd when the
 * countdown ends or a watch button is tapped, and onSkipAd when skip or close is tapped.
 * newInstance stores where the dialog was opened from, and setup uses that to pick one of three
 * layout variants. The caller assigns both callbacks before showing it. The CountDownTimer is
 * created in onCreateDialog, cancelled on pause and destroy, and rebuilt on resume from
 * timeRemaining, so a paused dialog continues with the seconds it had left.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogConfirmRewardInterstitialBinding
import app.core.AppSession
import app.util2.setSafeOnClickListener

class DialogConfirmRewardInterstitial : BaseDialog<DialogConfirmRewardInterstitialBinding>() {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left, rounded up, as last shown by onTick; it stays 0 until the first tick,
     * and onResume restarts the timer only when it is positive.
     */
    private var timeRemaining: Long = 0L
    var onShowAd: (() -> Unit)? = null
    var onSkipAd: (() -> Unit)? = null

    private fun createTimer(time: Long) {
        // The duration is the given seconds converted to milliseconds, with a 50 ms tick so the
        // labels change soon after each second boundary.
        countDownTimer = object : CountDownTimer(time * 1000, 50) {
            override fun onFinish() {
                // Reaching zero counts as accepting: the dialog closes and the ad callback runs
                // without a tap.
                dialog?.dismiss()
                onShowAd?.invoke()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never shows 0 while time remains: 4300 ms left gives 4 +
                // 1 = 5, and 999 ms gives 0 + 1 = 1.
                timeRemaining = (millisUntilFinished / 1000) + 1
                binding.tvTimeRemain.text = "$timeRemaining"
                binding.tvAdWillStartStyle2.text = "${getString(R.string.text_ad_will_start)} $timeRemaining"
                binding.tvAdWillStartStyleAbtest.text = "${getString(R.string.text_ad_will_start)} $timeRemaining"
            }

        }
        countDownTimer?.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity())
        root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val dialog = Dialog(root.context)
        dialog.setContentView(root)

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes.windowAnimations = R.style.DialogSlideAnim
        createTimer(COUNT_DOWN_TIMER)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun getLayoutRes(): Int = R.layout.dialog_confirm_reward_interstitial

    override fun setup() {
        val startFrom = requireArguments().getString(START_FROM, "")
        // The A/B-test layout is used only when the session's force-update flag is set and the
        // dialog came from "COLLECTION". Otherwise "COLLECTION" selects style 2 and any other
        // value selects style 1.
        val isForce =
            AppSession.getInstance().isForceUpdate && startFrom == "COLLECTION"
        if (isForce) {
            binding.dialogInviteWatchAdStyle2.isVisible = false
            binding.dialogInviteWatchAdStyle1.isVisible = false
            binding.dialogInviteWatchAdStyleAbtest.isVisible = true
        } else {
            binding.dialogInviteWatchAdStyle2.isVisible =
                startFrom == "COLLECTION"
            binding.dialogInviteWatchAdStyle1.isVisible =
                startFrom != "COLLECTION"
        }
        binding.firstMessage.text = getString(R.string.text_invite_watch_ads)
        binding.tvAdWillStart.text = getString(R.string.text_ad_will_start)
        binding.btnSkip.text = getString(R.string.text_reload)
        // Skip and both close buttons run onSkipAd before dismissing, while both watch buttons run
        // onShowAd.
        binding.btnSkip.setSafeOnClickListener {
            onSkipAd?.invoke()
            dismiss()
        }
        binding.btnClose.setSafeOnClickListener {
            onSkipAd?.invoke()
            dismiss()
        }
        binding.btnWatchAds.setSafeOnClickListener {
            onShowAd?.invoke()
            dismiss()
        }
        binding.btnCloseAbtest.setSafeOnClickListener {
            onSkipAd?.invoke()
            dismiss()
        }
        binding.btnWatchAdsAbtest.setSafeOnClickListener {
            onShowAd?.invoke()
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops onFinish from firing while the dialog is in the background;
        // timeRemaining keeps its value for onResume.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        MainApplication.getInstance().isShowAppOpenAds = false
        // Restarts from the rounded-up seconds, so a dialog paused at 2.4 s, which shows 3,
        // resumes with a fresh 3-second timer.
        if (timeRemaining > 0) {
            createTimer(timeRemaining)
        }
        // Consume the back key so the countdown cannot be dismissed
        dialog?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    companion object {
        const val TAG = "DialogConfirmRewardInterstitial"
        const val COUNT_DOWN_TIMER = 5L
        const val START_FROM = "start_from"

        @JvmStatic
        fun newInstance(msg: String = ""): DialogConfirmRewardInterstitial {
            val frm = DialogConfirmRewardInterstitial()
            val bundle = Bundle().apply {
                putString(START_FROM, msg)
            }
            frm.arguments = bundle
            return frm
        }
    }
}
