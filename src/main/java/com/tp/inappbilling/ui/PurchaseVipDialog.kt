/*
 * Shows a VIP purchase dialog in one of three layouts, each with a different set of VIP and reward
 * buttons, and forwards taps and cancellation to a DialogCallback. newInstance sets the layout,
 * callback and a switch flag; onViewCreated sizes the window and calls setUpUI, which wires the
 * close and VIP buttons and then setUpUIByUserType. For MH402 with the flag set, the layout either
 * switches to MH403 at once or, when the stored preference asks for waiting, first runs a
 * five-second countdown coroutine.
 */
package com.tp.inappbilling.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import prefs.AppPrefs
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.DialogPurchaseVipBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PurchaseVipDialog : DialogFragment() {

    private lateinit var binding: DialogPurchaseVipBinding
    private var dialogCallback: DialogCallback? = null
    private var changeUIJob: Job? = null
    /**
     * Request to move from MH402 to MH403; cleared once acted on so the switch happens only one
     * time per instance.
     */
    private var scheduleMH403 = false
    var screenType: ScreenType = ScreenType.MH402

    enum class ScreenType {
        MH402, MH403, MH404
    }

    companion object {
        const val WAITING_SECONDS = 5

        @JvmStatic
        fun newInstance(
            screenType: ScreenType, isChangeScreenWith403: Boolean?,
            dialog: DialogCallback?
        ): PurchaseVipDialog {
            return PurchaseVipDialog().apply {
                this.screenType = screenType
                this.dialogCallback = dialog
                // A null argument counts as false.
                this.scheduleMH403 = isChangeScreenWith403 == true
            }
        }
    }

    /**
     * Stops the countdown coroutine if running and hides its loading indicator and counter; the
     * close button's visibility is left as it is.
     */
    private fun cancelScheduleUI() {
        changeUIJob?.cancel()
        binding.loadingChangeUI.isVisible = false
        binding.tvCounting.isVisible = false
    }

    private fun scheduleMH403() {
        scheduleMH403 = false
        // Launched in the view lifecycle scope, so the countdown is also cancelled when the
        // dialog's view is destroyed.
        changeUIJob = viewLifecycleOwner.lifecycleScope.launch {
            // show ui load
            binding.loadingChangeUI.isVisible = true
            binding.tvCounting.isVisible = true
            binding.imgClose.isVisible = false
            // With WAITING_SECONDS = 5 the counter shows 5, 4, 3, 2, 1, one second each, about
            // five seconds before the switch.
            for (i in WAITING_SECONDS downTo 1) {
                binding.tvCounting.text = i.toString()
                delay(1000)
            }
            // Clearing the preference means later MH402 dialogs with the flag set switch to MH403
            // without waiting.
            AppPrefs.getInstance(requireContext()).setWaitBeforeMH403(false)
            // hide ui load
            binding.loadingChangeUI.isVisible = false
            binding.tvCounting.isVisible = false
            binding.imgClose.isVisible = true
            // update uiType
            screenType = ScreenType.MH403
            setUpUIByUserType()
        }
    }

    /**
     * Initializing and updating ui views methods of the PurchaseVipDialog class.
     */
    private fun setUpUI() {
        if (screenType == ScreenType.MH402) {
            binding.imgClose.alpha = 0.9f
        }
        binding.imgClose.setOnClickListener {
            cancelScheduleUI()
            dialogCallback?.onCloseRequested(this)
        }
        binding.btnVip.setOnClickListener {
            cancelScheduleUI()
            dialogCallback?.onVipClicked(this)
        }
        setUpUIByUserType()
    }

    private fun setUpUIByUserType() {
        when (screenType) {
            ScreenType.MH402 -> {
                if (scheduleMH403) {
                    // Only an explicit true waits; false or null takes the immediate path below.
                    if (AppPrefs.getInstance(requireContext()).isWaitBeforeMH403() == true) {
                        // Posted so the countdown starts after this setup pass returns, with the
                        // MH402 buttons already shown below.
                        view?.post {
                            scheduleMH403()
                        }
                    } else {
                        // no waiting needed: switch straight to the 403 screen
                        scheduleMH403 = false
                        screenType = ScreenType.MH403
                        // Recursion ends because the screen type is now MH403; return skips the
                        // MH402 button setup.
                        setUpUIByUserType()
                        return
                    }
                }
                binding.btnVip.isVisible = true
                binding.btnReward.isVisible = false
                binding.btnVip3.isVisible = false
            }

            ScreenType.MH403 -> {
                binding.btnVip.isVisible = true
                binding.btnReward.isVisible = true
                binding.btnVip3.isVisible = false
                // Replaces the VIP listener from setUpUI, so in MH403 a VIP tap calls back without
                // cancelScheduleUI.
                binding.btnVip.setOnClickListener {
                    dialogCallback?.onVipClicked(this)
                }
                binding.btnReward.setOnClickListener {
                    dialogCallback?.onRewardClicked(this)
                }
            }

            ScreenType.MH404 -> {
                binding.btnVip.isVisible = false
                binding.btnReward.isVisible = true
                binding.btnVip3.isVisible = true
                binding.btnReward.setOnClickListener {
                    dialogCallback?.onRewardClicked(this)
                }
                binding.btnVip3.setOnClickListener {
                    dialogCallback?.onVipClicked(this)
                }
            }
        }
    }

    /**
     * Runs on back press or outside touch (enabled in onViewCreated); reported to the callback as
     * a close request.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelScheduleUI()
        dialogCallback?.onCloseRequested(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PurchaseVipDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_purchase_vip, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a 1080-pixel-wide screen gives a 1026-pixel dialog; height follows the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.95f).toInt()

        dialog?.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(true)
        setUpUI()
    }

    interface DialogCallback {
        fun onVipClicked(dialog: DialogFragment)
        fun onCloseRequested(dialog: DialogFragment)
        fun onRewardClicked(dialog: DialogFragment)
    }
}
