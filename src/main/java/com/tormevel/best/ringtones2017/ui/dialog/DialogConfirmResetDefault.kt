/*
 * Reset-to-default confirmation built on BaseDialogConfirm, returning id 1004 and the
 * msg_first_confirm_reset message, the same pair that ConfirmResetDefaultDialog returns.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialogConfirm

class DialogConfirmResetDefault: BaseDialogConfirm() {


    companion object {

        @JvmStatic
        fun newInstance(): DialogConfirmResetDefault {
            val dcrd = DialogConfirmResetDefault()
            val bundle = Bundle()
            // The arguments are an empty Bundle, so no state is passed in.
            dcrd.arguments = bundle
            return dcrd
        }
    }

    override fun dialogId(): Int {
        return 1004
    }

    override fun getFirstMessageId(): Int {
        return R.string.msg_first_confirm_reset
    }
}
