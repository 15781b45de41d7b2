package com.tormevel.best.ringtones2017.notification.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.AppSession
import app.model.PlaybackOptions
import app.notify.NotifyPermissionState
import app.prefs.AppPreferencesHelper
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogPermissionNotifyBinding
import org.greenrobot.eventbus.EventBus

/**
 * A DialogFragment shown before the notification permission is requested.
 *
 * Each press on ALLOW or SKIP increments a counter that is stored in the
 * preferences. When the dialog is destroyed, an event with the ID `1994`
 * and whether the user chose ALLOW is posted on the event bus.
 */
class PrePermissionNotify : DialogFragment() {
    /** How many times the user answered this dialog, persisted in the preferences. */
    var countShowDialog = AppPreferencesHelper.getInstance().countShowPrePermissionNotify
    /**
     * Only ALLOW sets this. onDestroy reads it, so SKIP reports false.
     */
    var isOk = false

    private fun countShowPermission() {
        // Both buttons call this before dismissing. For example, a stored 2 becomes 3, is passed
        // to setOpenTime, and is written back.
        countShowDialog++
        val rateDialog = AppSession.getInstance().rateAppDialog
        rateDialog?.openTime = countShowDialog
        val app = AppPreferencesHelper.getInstance()
        app.countShowPrePermissionNotify = countShowDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Unlike ExplainPermissionNotify, the window fills the whole screen in both directions.
        val _root = ConstraintLayout(requireActivity())
        _root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(_root.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(_root)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Prevent dismissal by tapping outside.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private lateinit var binding: DialogPermissionNotifyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DialogPermissionNotifyBinding>(
            inflater,
            R.layout.dialog_permission_notify,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return
        // Runs once per instance, with isOk as it stands when the fragment is destroyed.
        EventBus.getDefault().post(PlaybackOptions(1994, isOk, false))
    }

    override fun onResume() {
        super.onResume()
        // Consume all hardware back-key presses so the dialog can't be dismissed
        // by the user pressing the system back button.
        if (dialog != null) {
            dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return@OnKeyListener true
                }
                false
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh state replaces any earlier one each time the view is created.
        // ExplainPermissionNotify later reads and updates this same object.
        AppSession.getInstance().rateAppDialog = NotifyPermissionState()
        binding.btnAllowPermission.setSafeOnClickListener {
            countShowPermission()
            dismiss()
            // Set after dismiss(). It still counts because the removal is committed
            // asynchronously, so onDestroy runs after this handler.
            isOk = true
        }
        binding.btnSkipPermission.setSafeOnClickListener {
            countShowPermission()
            dismiss()
        }
    }

    /**
     * Safely shows the dialog on the provided [FragmentManager], replacing any
     * existing instance that shares the same tag.
     */
    override fun show(fragmentManager: FragmentManager, loadingMsg: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Any fragment already under this tag is removed in the same transaction, so at most one
        // copy stays attached.
        val prev = fragmentManager.findFragmentByTag(TAG_NAME)
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null)
        show(fragmentTransaction, TAG_NAME)
    }

    companion object {
        private val TAG_NAME = "PrePermissionNotify"

        fun newInstance(): PrePermissionNotify {
            // Empty arguments bundle; the dialog reads none.
            val args = Bundle()
            val dialog = PrePermissionNotify()
            dialog.arguments = args
            return dialog
        }
    }
}
