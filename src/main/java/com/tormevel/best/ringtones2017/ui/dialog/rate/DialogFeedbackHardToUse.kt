/*
 * Asks the user which parts of the app felt hard to use, and reports the answer when the dialog
 * goes away. A RecyclerView of checkboxes, filled from two string arrays of texts and keys that
 * line up by index, records the ticked positions, and a separate field takes free text. The send
 * and no buttons set isOK and dismiss. onDestroy then builds the feedback text and posts it in a
 * TrackDetails event on the default EventBus, whichever button was used.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.metrics.MetricsLoggerHelper
import app.model.TrackDetails
import app.prefs.AppPreferencesHelper
import app.text.StringUtils
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogFeedbackHardToUseBinding
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/**
 * Dialog Feedback, Ask hard to use
 *
 */
class DialogFeedbackHardToUse : BaseDialog<DialogFeedbackHardToUseBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_feedback_hard_to_use
    private var feedbackListAdapter: FeedbackListAdapter? = null

    /**
     * Joins the ticked texts, each escaped and prefixed by a newline, then the unescaped free text
     * if there is any, and passes the result as the format argument of a string resource. Ticking
     * two items and typing "x" gives newline, first text, newline, second text, newline, x.
     * Without an adapter the argument is empty. Each call logs one metrics record per ticked key
     * through getSelectedFeedback.
     */
    private fun getFeedbackForm(): String {
        val feedbackDefault = if (feedbackListAdapter != null) {
            val selectedFeedback = feedbackListAdapter!!.getSelectedFeedback()
            val builder = StringBuilder()

            for (feed in selectedFeedback) {
                builder.append("\n")
                    .append(StringUtils.escape(feed))
            }

            if (binding.edtOthersFeedback.getText()!!.length > 0) {
                builder.append("\n")
                    .append(binding.edtOthersFeedback.getText())
            }
            builder.toString()
        } else
            ""

        return MainApplication.instance.getString(2131951981, feedbackDefault)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, so isOK carries whatever the last button set, or whatever it
        // held before if neither button was used.
        EventBus.getDefault().post(TrackDetails(5, isOK, null, getFeedbackForm(), false, false, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setup()
    }

    override fun setup() {
        this.binding.btnSend.setSafeOnClickListener {
            this.isOK = true
            this.dismiss()
        }
        this.binding.btnNo.setSafeOnClickListener {
            this.isOK = false
            this.dismiss()
            AppPreferencesHelper.getInstance().isShowFeedback = false

        }

        this.feedbackListAdapter = FeedbackListAdapter()
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL

        this.binding.listFeedback.layoutManager = mLayoutManager
        this.binding.listFeedback.adapter = feedbackListAdapter
        this.binding.edtOthersFeedback.setHint(R.string.others_suggestion)
    }


    private inner class FeedbackListAdapter : RecyclerView.Adapter<FeedbackListAdapter.FeedbackViewHolder>() {
        /**
         * Holds only checked positions, since unchecking deletes the key; keys iterate in
         * ascending order, so selections come back in list order.
         */
        private val checkedItems = SparseBooleanArray()
        private val feedbackTexts: List<String>
        private val feedbackKeys: List<String>


        fun getSelectedFeedback(): List<String> {
            val selected = ArrayList<String>()
            var i = 0
            val size = checkedItems.size()
            while (i < size) {
                val position = checkedItems.keyAt(i)
                // Skips positions beyond the texts; feedbackKeys must be at least as long as
                // feedbackTexts for the lookup below to stay in range.
                if (position < feedbackTexts.size) {
                    val feedbackKey = feedbackKeys[position]
                    MetricsLoggerHelper.getInstance()!!.recordHardFeedback(feedbackKey)
                    selected.add(feedbackTexts[position])
                }
                i++
            }
            return selected
        }

        init {
            // Reads the fragment's resources, so the adapter has to be created while the fragment
            // is attached, as setup does.
            this.feedbackTexts = listOf(*resources.getStringArray(2130903044))
            this.feedbackKeys = listOf(*resources.getStringArray(2130903045))
        }

        override
        fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {

            if (position == 5)
                holder.editText.setHint(R.string.others_suggestion)

            // Every row's inline field is hidden, so free text comes only from edtOthersFeedback.
            holder.editText.setVisibility(View.GONE)
            holder.checkBox.text = this.feedbackTexts[position]

            // The old listener is cleared first so that setting the checked state on a recycled
            // holder does not write into the entry of the position it showed before.
            holder.checkBox.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
            holder.checkBox.isChecked = checkedItems.get(position)
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    checkedItems.put(position, true)
                else
                    checkedItems.delete(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val itemView = LayoutInflater.from(parent.context).inflate(2131624065, parent, false)
            return FeedbackViewHolder(itemView)
        }


        override fun getItemCount(): Int {
            return this.feedbackTexts.size
        }

        private inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var checkBox: CheckBox
                private set
            var editText: EditText
                private set

            init {
                this.checkBox = itemView.findViewById(R.id.selected_feedback)
                this.editText = itemView.findViewById(R.id.edt_feedback)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): DialogFeedbackHardToUse {
            return DialogFeedbackHardToUse()
        }

    }
}
