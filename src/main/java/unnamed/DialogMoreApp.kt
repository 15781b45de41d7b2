/*
 * Full-screen, transparent dialog that shows the name of the app held in AppSession.appLive, with
 * close and install buttons. Install opens that app's store link, sends a click request built by
 * AppConfig.clickApp through AppUtils.fetchUrlContent, then dismisses. Every destroy reports a
 * tracking event whose last value records whether install was tapped. Instances come from
 * newInstance or create with an empty argument bundle.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.data.model.AppResponse
import com.tormevel.best.ringtones2017.databinding.DialogMoreAppBinding
import com.tp.tracking.event.StatusType
import app.common.AppUtils
import app.config.AppConfig
import app.core.AppSession
import app.util2.setSafeOnClickListener

class DialogMoreApp : BaseDialog<DialogMoreAppBinding>() {

    /**
     * Set only by a successful install tap; onDestroy maps it to "parallax", otherwise "none".
     */
    private var isClickMoreApp = false
    fun getDialogId(): Int {
        return 3005
    }

    /**
     * Builds its own Dialog around a match-parent LinearLayout; the transparent, full-screen
     * window setup is skipped when there is no window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LinearLayout(requireActivity())
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        val dialog = Dialog(view.context)
        dialog.setContentView(view)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        return dialog
    }

    /**
     * Fires on every destroy, whether the dialog was closed or install was tapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        MainApplication.getInstance().eventTrackingManager.trackMoreApp(
            AppSession.getInstance().uiTypeScreenPlayBack.value,
            StatusType.OK,
            if (isClickMoreApp) "parallax" else "none"
        )

    }

    override fun getLayoutRes(): Int = R.layout.dialog_more_app

    override fun setup() {
        // Text becomes null when appLive holds no value.
        binding.tvAppName.text = (AppSession.getInstance().appLive.value as AppResponse.App?)?.name
        binding.btnCloseMoreApp.setSafeOnClickListener {
            dismiss()
        }

        binding.btnInstallNow.setSafeOnClickListener {
            // With no app the tap is ignored: the flag stays false and the dialog stays open.
            if (AppSession.getInstance().appLive.value == null) {
                return@setSafeOnClickListener
            }
            isClickMoreApp = true
            AppUtils.openStoreLink(
                binding.root.context,
                (AppSession.getInstance().appLive.value as AppResponse.App).url,
                null
            )
            // The click request is built from the same app's id and sent before dismissing.
            val request =
                AppConfig.getInstance()
                    .clickApp((AppSession.getInstance().appLive.value as AppResponse.App).id)
            AppUtils.fetchUrlContent(request.build())
            dismiss()

        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): DialogMoreApp {
            val dialog = create()

            return dialog
        }

        /**
         * Attaches an empty Bundle as the arguments.
         */
        fun create(): DialogMoreApp {
            val dialog = DialogMoreApp()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }
}
