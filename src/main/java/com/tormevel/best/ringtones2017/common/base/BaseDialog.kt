/*
 * A DialogFragment base that builds a bare, untitled Dialog window and fills it with a
 * data-binding layout chosen by the subclass through getLayoutRes. onCreateDialog sizes the window
 * to 90% of the screen width and gives it a transparent background. onCreateView inflates the
 * binding and keeps the AssetManager. onViewCreated then sets the lifecycle owner and calls
 * setup(), so a subclass can safely use binding inside setup. onResume sends back-key releases to
 * onBackKey, and show replaces any fragment already under the same tag.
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
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.TaggedLogger

/**
 * Base dialog that inflates its data-binding layout from [getLayoutRes]
 */
abstract class BaseDialog<DB : ViewDataBinding> : DialogFragment() {
    /**
     * Used only to log an IllegalStateException that show() catches.
     */
    private val TAG_NAME = "BaseDialog"
    /**
     * onBackKey resets both flags to false; nothing in this class sets them to true.
     */
    var isOK = false
    var isVip = false

    /**
     * Assigned in init() from onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DB
    lateinit var am: AssetManager

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val container = RelativeLayout(activity)
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )


        // Example: a 1080 px wide screen gives a 972 px wide window.
        val width = (resources.displayMetrics.widthPixels * 0.90f).toInt()

        val dialog = Dialog(requireContext())
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(container)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    open fun setup() {

    }

    /**
     * Does nothing while the dialog does not exist yet.
     */
    fun onTouchOutside(isTouch: Boolean) {
        if (dialog != null) dialog!!.setCanceledOnTouchOutside(isTouch)
    }


    open fun onBackKey() {
        isOK = false
        isVip = false
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Back key release goes through onBackKey()
        val dialog = dialog
        // Only the release is consumed, so the back key goes to onBackKey instead of the dialog's
        // own cancel. The key-down and all other keys return false.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP)) {
                onBackKey()
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        init(inflater, container)

        val context: Context = binding.root.context
        val resources: Resources = context.resources
        am = resources.assets


        return binding.root
    }

    private fun init(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // setup runs only after binding exists and has its lifecycle owner, so overrides may touch
        // any bound view.
        setup()
    }


    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val prevFragment = fragmentManager.findFragmentByTag(tag)
            if (prevFragment != null) {
                fragmentTransaction.remove(prevFragment)
            }
            // Adding to the back stack lets a back press pop this dialog's transaction.
            fragmentTransaction.addToBackStack(null)
            super.show(fragmentTransaction, tag)
        } catch (e: IllegalStateException) {
            TaggedLogger.logInfo(TAG_NAME, "IllegalStateException:${e.message}")
        }

    }

}
