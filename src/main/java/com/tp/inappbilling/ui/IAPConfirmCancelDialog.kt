/*
 * Shows a confirmation dialog before a subscription is cancelled, and tells the user how long the
 * current subscription stays active. The caller passes a callback to newInstance, and the dialog
 * runs it when Yes is tapped. The flag isClickConfirm is shared between the click handlers and
 * onDestroyView. If the view is torn down without Yes having been tapped, a CANCEL status is
 * reported to TrackingManager. The expiry date is loaded from BillingManager in a coroutine tied
 * to the view's lifecycle.
 */
package com.tp.inappbilling.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.DialogConfirmCancelIapBinding
import com.tp.tracking.event.StatusType
import utils.TrackingManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.billing.BillingManager

class IAPConfirmCancelDialog : DialogFragment() {
    private var callback: (() -> Unit)? = null
    private lateinit var binding: DialogConfirmCancelIapBinding
    /**
     * Set only by the button handlers and read in onDestroyView, so closing by back press or an
     * outside tap leaves it false.
     */
    private var isClickConfirm = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_confirm_cancel_iap,
            container,
            false
        )
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the dialog without confirming counts as a cancelled attempt
        if (!isClickConfirm) {
            // Uses requireContext, which works here because onDestroyView runs while the fragment
            // is still attached.
            TrackingManager.getInstance()?.trackStatus(requireContext(), StatusType.CANCEL)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is styled in onStart because the dialog's window exists by then; the content
        // is sized to wrap rather than fill the screen.
        dialog?.window?.decorView?.setBackgroundResource(android.R.color.transparent)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        binding.description1.setText(getString(R.string.confirm_cencel_desc1))
        // Show the date until which the current subscription stays active
        viewLifecycleOwner.lifecycleScope.launch {
            val latest = BillingManager.getInstance().getLatestSubscription()
            // With no latest subscription, description2 keeps its layout text.
            latest?.apply {
                try {
                    // The pattern gives a two-digit day and month and a four-digit year, separated
                    // by slashes, in the device's default locale and time zone.
                    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val dateStr = sdf.format(Date(activeUntilMillisec))
                    binding.description2.setText(
                        String.format(
                            getString(R.string.iap_message_confirm_cancel),
                            dateStr
                        )
                    )
                } catch (e: Exception) {
                    // A formatting failure is only logged, and the layout text stays in place.
                    e.printStackTrace()
                }
            }
        }

        binding.btnNo.setOnClickListener {
            isClickConfirm = false
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            isClickConfirm = true
            // When no callback was supplied, tapping Yes still sets isClickConfirm but leaves the
            // dialog open.
            if (null != callback) {
                callback?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        const val DIALOG_CONFIRM_CANCEL = "dialog_confirm_cancel"

        @JvmStatic
        fun newInstance(
            callback: () -> Unit
        ): IAPConfirmCancelDialog {
            val dialog = IAPConfirmCancelDialog()
            // The callback lives only in this field, not in the arguments bundle.
            dialog.callback = callback
            return dialog
        }
    }
}
