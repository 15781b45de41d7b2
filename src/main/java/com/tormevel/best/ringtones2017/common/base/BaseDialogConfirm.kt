/*
 * Base class for a yes/no confirmation dialog with a fixed layout, which reports its result once
 * through EventBus. setup fills two message texts and wires the Yes and No buttons. Each button
 * sets isOK and then dismisses. When the fragment is destroyed, onDestroy posts a PlaybackOptions
 * carrying dialogId() and isOK, unless the activity is only changing configuration. The optional
 * titles and descriptions stay hidden until their setters run. Those setters need binding, so they
 * only work after onCreateView, for example in an overridden setup. Window sizing, back-key
 * handling and show() behave as in BaseDialog.
 */
package com.tormevel.best.ringtones2017.common.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogBaseConfirmBinding
import app.util2.setSafeOnClickListener
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus
import app.util.TaggedLogger

@Suppress("MagicNumber")
abstract class BaseDialogConfirm : DialogFragment() {
    /**
     * Used only to log an IllegalStateException that show() catches.
     */
    private val TAG_NAME = "BaseDialogConfirm"

    /**
     * The layout from getLayoutRes must inflate to DialogBaseConfirmBinding. Any other binding
     * type makes the assignment in init fail with a ClassCastException.
     */
    lateinit var binding: DialogBaseConfirmBinding
    lateinit var am: AssetManager
    /**
     * Starts false. Only the Yes button sets it to true, so any other way of closing the dialog
     * reports false.
     */
    var isOK = false

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy except a configuration change, whatever closed the dialog, passing
        // dialogId() and isOK in a PlaybackOptions. isOK is true only after Yes; No, back and an
        // outside touch leave it false.
        if (activity?.isChangingConfigurations == true) return
        // The third PlaybackOptions argument is always false when posted from this class.
        EventBus.getDefault().post(PlaybackOptions(this.dialogId(), isOK, false))
    }

    /**
     * Lets subscribers tell apart the results of different confirmation dialogs, since all of them
     * post the same event type.
     */
    protected abstract fun dialogId(): Int

    /**
     * Called from onViewCreated. An override that skips super loses both message texts and the
     * button wiring.
     */
    open fun setup() {
        binding.txtFirstMessage.setText(getFirstMessageId())
        binding.txtSecondMessage.setText(getSecondMessageId())

        binding.btnYes.setSafeOnClickListener {
            // isOK must be set before dismiss(), so the value is already in place when onDestroy
            // posts it.
            isOK = true
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener {
            isOK = false
            dismiss()
        }

    }

    /**
     * This setter and the ones below read binding, so calling any of them before onCreateView
     * throws.
     */
    open fun setTextBtnNo(strId: Int) {
        binding.btnNo.setText(strId)
    }

    open fun setTextBtnYes(strId: Int) {
        binding.btnYes.setText(strId)
    }

    open fun setTitleFirst(strId: Int) {
        // Titles and descriptions stay hidden until set; each setter makes its view visible and
        // then assigns the text.
        binding.title1.visibility = View.VISIBLE
        binding.title1.setText(strId)
    }

    open fun setTitleSecond(strId: Int) {
        binding.title2.visibility = View.VISIBLE
        binding.title2.setText(strId)
    }

    open fun setDescFirst(strId: Int) {
        binding.description1.visibility = View.VISIBLE
        binding.description1.setText(strId)
    }

    open fun setDescSecond(strId: Int) {
        binding.description2.visibility = View.VISIBLE
        binding.description2.setText(strId)
    }


    /**
     * An override must still return a layout whose generated binding is DialogBaseConfirmBinding.
     */
    open fun getLayoutRes(): Int {
        return R.layout.dialog_base_confirm
    }

    /**
     * Both message defaults return the same string, so without overrides the dialog shows that
     * text twice.
     */
    open fun getFirstMessageId(): Int {
        return R.string.are_you_sure_you_want_to_quit_the_application
    }

    open fun getSecondMessageId(): Int {
        return R.string.are_you_sure_you_want_to_quit_the_application
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        init(inflater, container)

        val context: Context = binding.root.context
        val resources: Resources = context.resources
        am = resources.assets


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setup()
    }

    /**
     * Builds the same window as BaseDialog: no title bar, transparent background, 90% of screen
     * width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Example: a 720 px wide screen gives a 648 px wide window.
        val width = (resources.displayMetrics.widthPixels * 0.90f).toInt()

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touching outside closes the dialog with isOK still false, unless onTouchOutside(false)
        // turns this off.
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    fun onTouchOutside(isTouch: Boolean) {
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(isTouch)
    }


    /**
     * Clears isOK before dismissing, so onDestroy posts a "not confirmed" result.
     */
    open fun onBackKey() {
        isOK = false
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Back key release goes through onBackKey()
        val dialog = dialog
        // Consuming only the back release replaces the dialog's default cancel with onBackKey. All
        // other keys return false.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                onBackKey()
                return@OnKeyListener true
            }
            false
        })
    }

    private fun init(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val prevFragment = fragmentManager.findFragmentByTag(tag)
            // Removing an earlier fragment with the same tag stops two copies of the dialog from
            // stacking.
            if (prevFragment != null) {
                fragmentTransaction.remove(prevFragment)
            }
            fragmentTransaction.addToBackStack(null)
            super.show(fragmentTransaction, tag)
        } catch (e: IllegalStateException) {
            // Logs and continues when the commit is refused, so the dialog is not shown.
            TaggedLogger.logInfo(TAG_NAME, "IllegalStateException:${e.message}")
        }

    }
}
