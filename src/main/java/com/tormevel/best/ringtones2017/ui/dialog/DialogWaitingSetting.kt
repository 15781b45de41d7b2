/*
 * A progress dialog that ignores outside touches and tells the user which kind of sound is being
 * set, based on a type number passed in the arguments. It extends DialogFragment directly.
 * onCreateView inflates the data-binding layout, then onViewCreated calls setup, which needs both
 * the binding and the arguments. show and hide wrap the fragment transactions and swallow
 * IllegalStateException. Every destroy posts a PlaybackOptions event with id 1010.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogWaitingSettingBinding
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus
import app.util.TaggedLogger

class DialogWaitingSetting : DialogFragment() {
    private lateinit var binding: DialogWaitingSettingBinding

    /**
     * -1 is kept when the argument is missing, and it falls to the empty-text branch.
     */
    private var mTypeRing: Int = -1

    private fun setup() {
        if (requireArguments().containsKey(KEY_TYPE_RING)) {
            mTypeRing = requireArguments().getInt(KEY_TYPE_RING)
        }

        // Types 2 and 3 share the ringtone title; any value outside 0 to 4 gives an empty title.
        binding.titleWaitingContent.text = when (mTypeRing) {
            0 -> getString(R.string.title_waiting_ring_alarm_setting) + "..."
            1 -> getString(R.string.title_waiting_ring_notification_setting) + "..."
            2, 3 -> getString(R.string.title_waiting_ring_ringtone_setting) + "..."
            4 -> getString(R.string.sms_ring) + "..."
            else -> ""
        }
    }

    fun hide() {
        // dismiss commits a transaction, which throws once the host state has been saved; the
        // exception is only logged.
        try {
            dismiss()
        } catch (e: IllegalStateException) {
            TaggedLogger.logInfo(TAG_NAME, "IllegalStateException:" + e.message)
        }
    }

    override fun show(fragmentManager: FragmentManager, TAG: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Removing an earlier instance under the same tag in the same transaction keeps only
            // one copy on screen.
            val prevFragment: Fragment? = fragmentManager.findFragmentByTag(TAG)
            if (prevFragment != null) {
                fragmentTransaction.remove(prevFragment)
            }
            fragmentTransaction.addToBackStack(null)
            // This overload adds the fragment to the given transaction and commits it.
            show(fragmentTransaction, TAG)
        } catch (e: IllegalStateException) {
            TaggedLogger.logInfo(TAG_NAME, "IllegalStateException:" + e.message)
        }
    }

    private fun init(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
    }

    val layoutRes: Int
        @LayoutRes
        get() = R.layout.dialog_waiting_setting

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LinearLayout(requireActivity())
        root.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        val dialog = Dialog(root.context)

        dialog.setContentView(root)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Init view
        init(inflater, container)

        // Return root View.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up
        setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including one caused by a configuration change, with isOK
        // always true.
        EventBus.getDefault().post(PlaybackOptions(1010, true, false))
    }

    companion object {
        private val TAG_NAME: String = "DialogWaitingSetting"

        // Constant
        const val KEY_TYPE_RING = "KeyTypeRing"

        @JvmStatic
        fun newInstance(typeRing: Int): DialogWaitingSetting {
            val fragment = DialogWaitingSetting()
            val args = Bundle()
            args.putInt(KEY_TYPE_RING, typeRing)
            fragment.arguments = args
            return fragment
        }
    }
}
