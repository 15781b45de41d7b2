/*
 * Runs a feedback dialog that shows either a checklist of reasons plus a free-text box, or only a
 * larger free-text box when the list is hidden, followed by an email field. setup reads the star
 * count and list flag from arguments and wires the buttons; Send checks the feedback text and then
 * the email before setting isOK and dismissing. Every destruction posts a TrackDetails event of
 * type 4 to the default EventBus. The event carries the composed form text with device details,
 * the star count, the email and two reason flags, which the inner adapter sets while the form is
 * built.
 */
package com.tormevel.best.ringtones2017.ui.dialog.rate

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogFeedbackAppBinding
import app.common.CommonUtils
import app.model.TrackDetails
import org.greenrobot.eventbus.EventBus
import app.prefs.AppPreferencesHelper
import app.util2.showKeyboard

class FeedbackAppDialog : BaseDialog<DialogFeedbackAppBinding>() {
    /**
     * Read from the "countStar" argument, which newInstance does not store, so it stays 0 unless a
     * caller puts that key into arguments itself.
     */
    private var starCount: Int = 0
    /**
     * Set to true only inside getSelectedFeedback when row 1 is checked (row 3 for the next flag),
     * and reset after the event is posted.
     */
    private var isClickHardToUse = false
    private var isClickCanNotFindContent = false
    /**
     * True shows the checklist; false hides it, enlarges the free-text box and leaves
     * feedbackListAdapter null.
     */
    private var isShowListFeedback: Boolean = true
    /**
     * Stays null when the list is hidden, so getFeedbackForm then contributes only the free text.
     */
    private var feedbackListAdapter: FeedbackListAdapter? = null
    override fun getLayoutRes(): Int {
        return R.layout.dialog_feedback_app
    }

    /**
     * The content is an empty LinearLayout, and the transparent window background lets the
     * layout's own drawable show, centred at full width and wrapped height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val linearLayout = LinearLayout(requireActivity())
        linearLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(linearLayout.context)
        dialog.setContentView(linearLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        return dialog
    }


    /**
     * Named arguments are evaluated in the order written, so getFeedbackForm runs before the two
     * click flags are read and the event sees the flags it sets. The event is posted on every
     * destroy, including No and outside touches; an outside touch leaves isOK at whatever value it
     * already held.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(
            TrackDetails(
                type = 4,
                isOK = isOK,
                countStar = starCount,
                textInput = getFeedbackForm(),
                isClickHardToUse = isClickHardToUse,
                isClickCanNotFindContent = isClickCanNotFindContent,
                resetCriterial = false,
                yourEmail = binding.edtYourEmail.text.toString()
            )
        )
        // Cleared so that a later form build on the same instance starts from false.
        isClickHardToUse = false
        isClickCanNotFindContent = false
    }


    override fun setup() {
        starCount = arguments?.getInt("countStar") ?: 0
        // A missing argument defaults to showing the list.
        isShowListFeedback = arguments?.getBoolean(SHOW_ITEM) ?: true

        // The feedback text is checked first and the email only after that. With the list shown,
        // ticking boxes while leaving the free-text box empty still blocks sending.
        binding.btnSend.setOnClickListener {
            if (checkFeedbackEmpty()) {
                binding.edtOthersFeedback.showKeyboard()
            } else {
                binding.txtError.visibility = View.GONE
                // checkEmailEmpty also shows the error and tint when the field is empty;
                // short-circuiting means isValidEmail only runs on non-empty text.
                if (checkEmailEmpty().not() && CommonUtils.isValidEmail(binding.edtYourEmail.text.toString())) {
                    binding.txtEmailError.visibility = View.GONE

                    isOK = true
                    dismiss()
                } else {
                    binding.txtEmailError.visibility = View.VISIBLE
                    binding.edtYourEmail.showKeyboard()
                }
            }
        }

        binding.btnNo.setOnClickListener {
            isOK = false
            // Besides closing, No stores false in the shared isShowFeedback preference.
            AppPreferencesHelper.getInstance().isShowFeedback = false
            dismiss()
        }

        if (isShowListFeedback.not()) {
            binding.listFeedback.visibility = View.GONE
            binding.txtTitleDialog.text = getText(R.string.please_share_feedback)
            binding.edtOthersFeedback.apply {
                setLines(8)
                setBackgroundResource(R.drawable.bg_border_feedback_app)
                setHint(R.string.your_feedback)
            }
        } else {
            feedbackListAdapter = FeedbackListAdapter()
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.listFeedback.layoutManager = layoutManager
            binding.listFeedback.adapter = feedbackListAdapter

            binding.edtOthersFeedback.setHint(R.string.are_ideas)
        }
    }

    /**
     * Returns true for empty input and marks the field by focusing it, showing txtEmailError and
     * tinting it with the error colour; non-empty input returns false with no view changes.
     */
    private fun checkEmailEmpty(): Boolean {
        return if (binding.edtYourEmail.text.isNullOrEmpty()) {
            binding.edtYourEmail.run {
                requestFocus()
                binding.txtEmailError.visibility = View.VISIBLE
                backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.error
                )
            }

            true
        } else {
            false
        }
    }

    /**
     * Same pattern as checkEmailEmpty, applied to the free-text feedback field and txtError.
     */
    private fun checkFeedbackEmpty(): Boolean {
        return if (binding.edtOthersFeedback.text.isNullOrEmpty()) {
            binding.edtOthersFeedback.run {
                requestFocus()
                binding.txtError.visibility = View.VISIBLE
                backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.error
                )
            }
            true
        } else {
            false
        }
    }

    /**
     * Each selected item becomes "item\n", because trimIndent drops the blank first and last
     * lines. With items A and B and typed text C, the body is "A\nB\nC", which is passed through
     * feedback_content_format and followed by the device block.
     */
    private fun getFeedbackForm(): String {
        val feedbackForm = StringBuilder()

        feedbackListAdapter?.getSelectedFeedback()?.forEach {
            feedbackForm.append("""
                           $it
                           
                           """.trimIndent()
            )
        }
        if (binding.edtOthersFeedback.text!!.isNotEmpty()) {
            feedbackForm.append(binding.edtOthersFeedback.text)
        }

        val feedbackContent = context?.getString(R.string.feedback_content_format, feedbackForm.toString())
        // The metrics are filled only when context is an Activity; otherwise they keep their zero
        // defaults and the screen size reads "0x0".
        val metrics = DisplayMetrics()
        (context as? Activity)?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels
        // Screen density expressed in dpi
        val screenDensity = resources.displayMetrics.density * 160

        // The blank line after the opening quotes survives trimIndent as a leading newline, so the
        // device block starts on its own line.
        return feedbackContent + """
           
           VERSION.RELEASE : ${Build.VERSION.RELEASE}
           VERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}
           CPU : ${Build.SUPPORTED_ABIS[0]}
           Hardware : ${Build.HARDWARE}
           Manufacturer : ${Build.MANUFACTURER}
           Model : ${Build.MODEL}
           Screen size : ${widthPixels}x$heightPixels
           Screen density : $screenDensity
           """.trimIndent()
    }

    companion object {
        private const val SHOW_ITEM: String = "SHOW_ITEM"
        /**
         * Only the list flag is stored, so starCount falls back to 0 in setup.
         */
        fun newInstance(isShowListFeedback: Boolean): FeedbackAppDialog {
            return FeedbackAppDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_ITEM, isShowListFeedback)
                }
            }
        }
    }

    /**
     * The adapter is an inner class, so it reads the fragment's resources, binding and click
     * flags; it must be built while the fragment is attached.
     */
    private inner class FeedbackListAdapter : RecyclerView.Adapter<FeedbackListAdapter.FeedbackRowHolder>() {
        /**
         * Holds only checked positions as true, because unchecking deletes the key; its keys are
         * kept sorted, so items come out in row order.
         */
        private val checkedItems = SparseBooleanArray()
        /**
         * feedbackList supplies the row labels and sampleList the text put into the form; both are
         * indexed by the same position.
         */
        private val feedbackList =
            listOf(*resources.getStringArray(R.array.feedback_list))
        private val sampleList =
            listOf(*resources.getStringArray(R.array.sample_fb))
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackRowHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_row, parent, false)
            return FeedbackRowHolder(view)
        }

        override fun getItemCount(): Int = feedbackList.size

        /**
         * Row 4 has an extra text field that is visible only while it is checked.
         */
        override fun onBindViewHolder(feedbackHolder: FeedbackRowHolder, position: Int) {
            if (position == 4) {
                feedbackHolder.editFeedback.setHint(R.string.tell_us_them)
            }

            feedbackHolder.editFeedback.visibility =
                if (position == 4 && checkedItems[position]) View.VISIBLE else View.GONE
            feedbackHolder.checkBox.text = feedbackList[position]
            // The old listener is removed before isChecked is set, so a recycled holder does not
            // fire it and change checkedItems for its previous position.
            feedbackHolder.checkBox.setOnCheckedChangeListener(null)
            feedbackHolder.checkBox.isChecked = checkedItems[position]
            feedbackHolder.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                handleCheckChanged(
                    position,
                    feedbackHolder,
                    this,
                    compoundButton,
                    isChecked
                )
            }
        }

        /**
         * Records or removes the position in checkedItems and toggles the row-4 text field; the it
         * parameter is the adapter itself.
         */
        private fun handleCheckChanged(
            position: Int,
            feedbackHolder: FeedbackRowHolder,
            it: FeedbackListAdapter,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            if (isChecked) {
                if (position == 4) {
                    feedbackHolder.editFeedback.visibility = View.VISIBLE
                }
                it.checkedItems.put(position, true)
            } else {
                if (position == 4) {
                    feedbackHolder.editFeedback.visibility = View.GONE
                }
                it.checkedItems.delete(position)
            }
        }

        /**
         * Walks the checked keys in ascending order. Keys 1 and 3 also set the outer click flags,
         * and these are never cleared here.
         */
        fun getSelectedFeedback(): List<String> {
            val list = ArrayList<String>()
            for (index in 0 until checkedItems.size()) {
                val key = checkedItems.keyAt(index)
                if (key < feedbackList.size) {
                    if (key == 1) {
                        isClickHardToUse = true
                    }
                    if (key == 3) {
                        isClickCanNotFindContent = true
                    }
                    // Keys 4 and 5 read their text field through the RecyclerView, so if that row
                    // has no bound view holder (for example, it is scrolled away) the row adds
                    // nothing.
                    if (key == 4 || key == 5) {
                        // Kiểm tra xem viewHolder có null hay không
                        if (binding.listFeedback.findViewHolderForAdapterPosition(key) != null) {
                            val viewHolder =
                                binding.listFeedback.findViewHolderForAdapterPosition(key) as FeedbackRowHolder?
                            // Sử dụng viewHolder khi không null
                            if (viewHolder != null) {
                                val additionalText = viewHolder.editFeedback.text.toString()
                                when (key) {
                                    4 -> {
                                        if (additionalText.isNotEmpty()) {
                                            // With row 4 checked and "slow" typed, this adds
                                            // "<sampleList[4]>: slow"; if nothing is typed, it
                                            // adds sampleList[4] alone.
                                            list.add("${sampleList[key]}: $additionalText")
                                        } else {
                                            list.add(sampleList[key])
                                        }
                                    }

                                    5 -> {
                                        if (additionalText.isNotEmpty()) {
                                            // Row 5 uses the field's hint, not sampleList, as its
                                            // label.
                                            list.add("${viewHolder.editFeedback.hint}: $additionalText")
                                        } else {
                                            list.add(viewHolder.editFeedback.hint.toString())
                                        }
                                    }
                                }
                            }
                        }
                    } else if (key < sampleList.size) {
                        list.add(sampleList[key]) // Sử dụng key để lấy nội dung từ sampleList
                    }
                }
            }
            return list
        }

        /**
         * Holds the checkbox and text field of one item_feedback_row view.
         */
        inner class FeedbackRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkBox: CheckBox = itemView.findViewById(R.id.selected_feedback)
            val editFeedback: EditText = itemView.findViewById(R.id.edt_feedback)
        }
    }
}
