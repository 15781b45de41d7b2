/*
 * Shows a full-height bottom sheet with four ways to apply a ringtone and hands the chosen option
 * to a listener as an integer code. newInstance stores the listener and a flag for the top section
 * in fields. onCreateDialog builds the sheet, and once the sheet is shown it stretches and expands
 * it. onViewCreated wires the buttons. The view's lifetime is bracketed by EventBus ChangedHolder
 * events: true when the view is created and false when it is destroyed. Choosing an option leaves
 * the dialog open for the listener to handle, while both cancel paths dismiss it directly.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.model.ChangedHolder
import app.common.AppUtils
import utils.hide
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogBottomSettingRingtoneBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class BottomRingtoneSettingDialog : BottomSheetDialogFragment() {

    /**
     * Decides whether topContainer is visible and is assigned only through newInstance.
     */
    private var isShowTop : Boolean = false
    /**
     * Nullable, so clicks do nothing if the dialog was built without a listener.
     */
    private var onSettingOptionSelectListener: OnSettingOptionSelectListener? = null
    private lateinit var binding: DialogBottomSettingRingtoneBinding;

    companion object {
        fun newInstance(
            onSettingOptionSelectListener: OnSettingOptionSelectListener,
            isShowTop: Boolean
        ): BottomRingtoneSettingDialog {
            val dialog = BottomRingtoneSettingDialog()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenCompact)
            dialog.onSettingOptionSelectListener = onSettingOptionSelectListener
            dialog.isShowTop = isShowTop
            return dialog
        }
    }

    private fun setupFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun getTheme(): Int {
        return R.style.FullScreenCompact
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet container is looked up in the show listener, after the dialog's content has
        // been set, rather than when the dialog is built.
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // A MATCH_PARENT height combined with STATE_EXPANDED makes the sheet open at full
                // height instead of partly peeking.
                setupFullHeight(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_setting_ringtone, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the true event posted in onViewCreated, so subscribers can track whether this
        // sheet is on screen.
        EventBus.getDefault().post(ChangedHolder(false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().post(ChangedHolder(true))

        // On small screens the success view is hidden to save space.
        if (AppUtils.instance.isSmallScreen()) {
            binding.idRwdSuccess.hide()
        }

        binding.topContainer.visibility =
            if (isShowTop) View.VISIBLE else View.GONE

        // Option codes: 0 alarm, 1 notification, 2 phone call, 3 contact
        binding.layoutBtnSetAlarm.setSafeOnClickListener {
            // Selecting an option does not dismiss the sheet; the listener receives the dialog so
            // it can close it when it is ready.
            onSettingOptionSelectListener?.onOptionSelected(this , 0)
        }
        binding.layoutBtnSetContact.setSafeOnClickListener {
            onSettingOptionSelectListener?.onOptionSelected(this , 3)
        }
        binding.layoutBtnSetNotification.setSafeOnClickListener {
            onSettingOptionSelectListener?.onOptionSelected(this, 1)
        }
        binding.layoutBtnSetCall.setSafeOnClickListener {
            onSettingOptionSelectListener?.onOptionSelected(this , 2)
        }

        // The arrow and the root area both report onCancel first and then dismiss the sheet.
        binding.downArrow.setSafeOnClickListener {
            onSettingOptionSelectListener?.onCancel()
            this.dismiss()
        }
        binding.layoutRoot.setSafeOnClickListener {
            onSettingOptionSelectListener?.onCancel()
            this.dismiss()
        }
    }

    interface OnSettingOptionSelectListener {
        fun onOptionSelected(dialog : DialogFragment , type: Int)
        fun onCancel()
    }
}
