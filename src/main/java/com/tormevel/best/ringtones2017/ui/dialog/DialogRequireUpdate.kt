/*
 * Prompts for an app update in one of two modes, chosen by the require flag in the arguments. When
 * the update is optional, back or the no button can close the dialog, and yes just dismisses. When
 * it is required, the no button is hidden, back is ignored and onTouchOutside gets false. In that
 * mode yes posts a PlaybackOptions with dialogId(), true and false on the default EventBus without
 * dismissing, so the dialog stays on screen.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import android.view.View
import app.common.CommonUtils
import app.model.PlaybackOptions
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialogConfirm
import org.greenrobot.eventbus.EventBus

class DialogRequireUpdate : BaseDialogConfirm() {

    companion object {
        // Shared by all instances of the dialog
        private var requireUpdate = false
        private val TAG: String = DialogRequireUpdate::class.java.simpleName
        private const val EXTRA_REQUIRE_UPDATE: String = "RequireUpdate"
        private const val EXTRA_REQUIRE_PACKAGE: String = "RequirePackage"

        @JvmStatic
        fun newInstance(isRequire: Boolean, packageName: String): DialogRequireUpdate {
            val fragment = DialogRequireUpdate()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_REQUIRE_UPDATE, isRequire)
            bundle.putString(EXTRA_REQUIRE_PACKAGE, packageName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun dialogId(): Int = 1007

    override fun onBackKey() {
        // Back closes the dialog, with isOK false, only when the update is optional.
        if (!requireUpdate) {
            isOK = false
            dismiss()
        }
    }

    override fun setup() {
        super.setup()

        // This is written on every setup, so the shared flag follows the instance that was set up
        // most recently.
        requireUpdate = requireArguments().getBoolean(EXTRA_REQUIRE_UPDATE)
        onTouchOutside(!requireUpdate)

        val msg = if (requireUpdate) {
            resources.getString(2131952301)
        } else
            resources.getString(2131952305, resources.getString(R.string.app_name))

        binding.txtFirstMessage.text = CommonUtils.toSpanned(msg)

        if (requireUpdate) {
            binding.btnNo.visibility = View.GONE
        }

        setTextBtnYes(2131952612)
        setTextBtnNo(2131952281)

        binding.btnYes.setSafeOnClickListener {
            isOK = true
            // Only the required path posts from here; the optional path just dismisses and posts
            // nothing in this handler.
            if (!requireUpdate) {
                dismiss()
            } else
                EventBus.getDefault()
                    .post(PlaybackOptions(dialogId(), isOK, false))
        }
    }
}
