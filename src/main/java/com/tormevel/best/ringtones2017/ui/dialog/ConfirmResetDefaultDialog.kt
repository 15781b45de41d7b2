/*
 * Confirmation dialog built on BaseDialogConfirm that only supplies its dialog id and the
 * reset-confirmation message resource; all other behaviour is inherited.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialogConfirm

class ConfirmResetDefaultDialog : BaseDialogConfirm() {

    companion object {
        private val TAG = ConfirmResetDefaultDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(): ConfirmResetDefaultDialog {
            val dialog = ConfirmResetDefaultDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun dialogId(): Int {
        // DialogConfirmResetDefault returns the same id, 1004.
        return 1004
    }

    override fun getFirstMessageId(): Int {
        return R.string.msg_first_confirm_reset
    }

}
