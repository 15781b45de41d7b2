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
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.AppSession
import app.model.PlaybackOptions
import app.prefs.AppPreferencesHelper
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogExplainPermissionNotifyBinding
import com.tp.tracking.event.StatusType
import org.greenrobot.eventbus.EventBus

/**
 * A DialogFragment that explains the notification permission to the user.
 *
 * The user's choice is recorded on the session state as [StatusType.OK] or
 * [StatusType.NOK]. When the dialog is destroyed, an event with the ID `1995`
 * and whether the user chose ALLOW is posted on the event bus.
 */
class ExplainPermissionNotify : DialogFragment() {
    /** Data binding for the explain-permission layout. */
    private lateinit var binding: DialogExplainPermissionNotifyBinding
    /**
     * Only ALLOW sets this. onDestroy reads it, so SKIP and every other close report false.
     */
    private var isOk = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Takes 90% of the screen width. For example, 1080 px gives 972 px.
        val widthLcl = (resources.displayMetrics.widthPixels * 0.9f).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(widthLcl, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<DialogExplainPermissionNotifyBinding>(
            inflater,
            R.layout.dialog_explain_permission_notify,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs once per instance, after either button, so the result is sent however the dialog
        // closes. A recreation for a configuration change sends nothing; the new instance reports.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(PlaybackOptions(1995, isOk, false))
    }

    override fun onResume() {
        super.onResume()

        // Consume all hardware back-key presses while the dialog is visible.
        // This forces the user to either grant or skip the permission.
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
        if (dialog != null) {
            // Overrides the true set in onCreateDialog. With back also consumed, only the two
            // buttons close the dialog.
            dialog!!.setCanceledOnTouchOutside(false)
        }
        AppPreferencesHelper.getInstance().isShowExplainPermissionNotify = true

        val rateDialog = AppSession.getInstance().rateAppDialog
        // OK is set as soon as the view exists, and stays unless SKIP replaces it. If no
        // rateDialog was stored, nothing is recorded.
        rateDialog?.popupExplain = StatusType.OK

        binding.btnAllowPermission.setSafeOnClickListener {
            dismiss()
            // Set after dismiss(). It still counts because dismiss() commits the removal
            // asynchronously, so onDestroy runs after this handler returns.
            isOk = true
        }
        binding.btnSkipPermission.setSafeOnClickListener {
            val rateDialog2 = AppSession.getInstance().rateAppDialog
            rateDialog2?.popupExplain = StatusType.NOK

            dismiss()
        }
    }

    /**
     * Safely shows the dialog, removing any existing instance first.
     */
    override fun show(fragmentManager: FragmentManager, loadingMsg: String?) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Removing any fragment under the same tag keeps at most one copy attached. The
        // transaction joins the back stack unnamed.
        val prev = fragmentManager.findFragmentByTag(TAG_NAME)
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.addToBackStack(null)
        show(fragmentTransaction, TAG_NAME)
    }

    companion object {
        private val TAG_NAME = "ExplainPermissionNotify"

        fun create(): ExplainPermissionNotify {
            // The arguments bundle is empty; it exists so that arguments is never null.
            val args = Bundle()
            val dialog = ExplainPermissionNotify()
            dialog.arguments = args
            return dialog
        }
    }
}
