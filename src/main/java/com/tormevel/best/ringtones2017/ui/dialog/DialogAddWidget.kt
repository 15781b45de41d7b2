/*
 * Shows a confirmation dialog that offers to add the home-screen widget. Tapping yes marks the
 * dialog as accepted and logs a metric. It then either asks the launcher to pin
 * MediumWidgetProvider and closes a second later, or, where pinning is unavailable, posts a
 * WidgetUpdateEvent and closes at once. onResume and onDestroy keep the isPinDialogShown
 * preference true while the dialog is alive, and onDestroy logs a separate metric when it ends
 * without acceptance.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.metrics.MetricsLoggerHelper
import app.prefs.AppPreferencesHelper
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogAddWidgetsBinding
import com.tormevel.best.ringtones2017.widget.MediumWidgetProvider
import com.tormevel.best.ringtones2017.widget.WidgetHelper
import dagger.hilt.android.AndroidEntryPoint
import events.WidgetUpdateEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class DialogAddWidget : Hilt_DialogAddWidget<DialogAddWidgetsBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_add_widgets

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Root layout
        val layout = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The dialog is created on the layout's activity context, and the window is sized only
        // after the content is set.
        val delg = Dialog(layout.context)
        delg.setContentView(layout)

        if (delg.window != null) {
            // 90% of the screen width in px
            val deltaWidth: Int = (resources.displayMetrics.widthPixels * 0.9).toInt()
            delg.window?.apply {
                // A transparent window background removes the default dialog frame, so only the
                // content's own drawing shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                // Example: on a 1080 px wide screen the window is 972 px wide, and its height
                // follows the content.
                setLayout(deltaWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // A tap outside closes the dialog without setting isOK, so onDestroy then records the
        // "iconapp" metric.
        delg.setCanceledOnTouchOutside(true)
        return delg
    }

    override fun setup() {

        binding.btnYes.setSafeOnClickListener {
            // isOK must be set before any dismiss, because onDestroy reads it to skip the
            // "iconapp" metric.
            isOK = true
            onAddWidget()
        }
        binding.txtName.text = WidgetHelper.getName()
    }

    private fun onAddWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        MetricsLoggerHelper.getInstance()!!.getIconRecorder().record("widget")
        // Pinning needs API 26 and launcher support. If either is missing, a WidgetUpdateEvent is
        // posted for its subscribers and the dialog closes immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val appWidgetProvider = ComponentName(requireContext(), MediumWidgetProvider::class.java)
                // Extras and callback are null, so the app gets no result telling whether the user
                // accepted the pin.
                appWidgetManager.requestPinAppWidget(appWidgetProvider, null, null)
                // Dismissal waits 1000 ms on the main dispatcher, leaving time for the launcher's
                // pin prompt to appear; it ends with the dialog's view, and may come after the
                // activity saved its state.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Close the dialog after a short delay
                    delay(1000)
                    dismissAllowingStateLoss()
                }
            } else {
                EventBus.getDefault().post(WidgetUpdateEvent())
                dismiss()
            }
        } else {
            EventBus.getDefault().post(WidgetUpdateEvent())
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogAddWidget {
            return create()
        }

        /**
         * Attaches an empty arguments bundle; newInstance only delegates here.
         */
        fun create(): DialogAddWidget {
            val dialogAddWidget = DialogAddWidget()
            dialogAddWidget.arguments = Bundle()
            return dialogAddWidget
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on every destroy, whether the widget was added or not.
        AppPreferencesHelper.getInstance().isPinDialogShown = false
        if (!isOK) {
            MetricsLoggerHelper.getInstance()!!.getIconRecorder().record("iconapp")
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the flag is true again after the dialog returns to the
        // foreground.
        AppPreferencesHelper.getInstance().isPinDialogShown = true
    }
}
