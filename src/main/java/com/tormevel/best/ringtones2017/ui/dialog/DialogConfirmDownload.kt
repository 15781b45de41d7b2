/*
 * Download confirmation dialog built on BaseDialogConfirm with id 1006 and the confirm_download
 * message. It runs the base setup and then hides both title and description pairs.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.os.Bundle
import android.view.View
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialogConfirm

class DialogConfirmDownload : BaseDialogConfirm() {

    companion object {
        private val TAG = DialogConfirmDownload::class.java.simpleName

        @JvmStatic
        fun newInstance(): DialogConfirmDownload {
            val dialog = DialogConfirmDownload()
            // An empty Bundle still gives the fragment non-null arguments.
            val bundle = Bundle()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun setup() {
        // The base setup runs first so that hiding these views afterwards is not undone by it.
        super.setup()
        binding.title2.visibility = View.GONE
        binding.description2.visibility = View.GONE
        binding.title1.visibility = View.GONE
        binding.description1.visibility = View.GONE
    }

    override fun dialogId(): Int {
        return 1006
    }

    override fun getFirstMessageId(): Int {
        return R.string.confirm_download
    }

}
