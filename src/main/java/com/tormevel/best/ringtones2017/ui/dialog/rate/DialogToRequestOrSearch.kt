/*
 * Shows a feedback popup whose three controls each set isOK and dismiss it. On destroy it posts a
 * TrackDetails event on the default EventBus carrying isOK and whether tvSearchRequest was the
 * control used. The isUseSearched argument hides both search prompt views.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.os.Bundle
import android.view.View
import app.model.TrackDetails
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.PopupFeedbackToRequestOrSearchBinding
import org.greenrobot.eventbus.EventBus

class DialogToRequestOrSearch : BaseDialog<PopupFeedbackToRequestOrSearchBinding>() {

    private var isSearched: Boolean=false
    private var isClickTxtSearch: Boolean=false

    override fun getLayoutRes(): Int = R.layout.popup_feedback_to_request_or_search

    override fun onDestroy() {
        super.onDestroy()

        // isClickTxtSearch is set only by tvSearchRequest, so closing the dialog any other way
        // reports it as false.
        EventBus.getDefault().post(TrackDetails(6, isOK, null, null, false, false,isClickTxtSearch))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setup()
    }


    override fun setup() {
        // Missing arguments count as false, so both search views stay visible; the key must match
        // the one written in newInstance.
        isSearched = arguments?.getBoolean("isUseSearched") ?: false
        binding.tvSearchRequest.visibility = if (isSearched) View.GONE else View.VISIBLE
        binding.txtGoToSearch.visibility = if (isSearched) View.GONE else View.VISIBLE



        this.binding.btnSend.setSafeOnClickListener {
            this.isOK = true
            this.dismiss()
        }
        this.binding.btnCloseFeedback.setSafeOnClickListener {
            this.isOK = false
            this.dismiss()
        }
        this.binding.tvSearchRequest.setSafeOnClickListener {
            // Also counts as a positive answer, so the event reports isOK true with the search
            // flag set.
            isClickTxtSearch=true
            this.isOK = true
            this.dismiss()
        }

    }

    companion object {

        private val TAG = DialogToRequestOrSearch::class.java.simpleName

        @JvmStatic
        fun newInstance(isUseSearched: Boolean): DialogToRequestOrSearch {

            val fragment = DialogToRequestOrSearch()
            val args = Bundle()
            args.putBoolean("isUseSearched", isUseSearched)
            fragment.setArguments(args)
            return fragment
        }

    }
}
