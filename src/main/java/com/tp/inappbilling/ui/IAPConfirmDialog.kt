/*
 * Builds one reusable yes/no dialog whose text and button labels depend on the tag it was shown
 * with. The caller shows it with one of the companion constants as the tag. The caller passes a
 * ConfirmCallback through newInstance, and both buttons forward to it with the dialog itself. The
 * dialog never closes itself, so the callback must dismiss it through that reference. For
 * EMAIL_ERROR, the caller also supplies the address under ARG_EMAIL in the arguments.
 */
package com.tp.inappbilling.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.DialogConfirmIapBinding
import utils.hide
import utils.show

class IAPConfirmDialog : DialogFragment() {
    private var callback: ConfirmCallback? = null
    private lateinit var binding: DialogConfirmIapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE removes the window's title bar, and dialog_theme supplies the remaining
        // window styling.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_confirm_iap,
            container,
            false
        )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
    }

    private fun setUpUI() {
        binding.btnYes.setOnClickListener {
            // Passing this lets the receiver dismiss the dialog or inspect its tag, because
            // neither button dismisses it here.
            callback?.onConfirm(this)
        }
        binding.btnNo.setOnClickListener {
            callback?.onCancel(this)
        }

        // The dialog's tag selects which message and buttons are shown
        when (tag) {
            EMAIL_ERROR -> {
                // If the arguments lack ARG_EMAIL, email is null and that null is what gets
                // formatted into the message.
                val email = arguments?.getString(ARG_EMAIL)
                binding.description1.setText(String.format(getString(R.string.error_523_msg), email))
                binding.btnYes.setText(R.string.common_ok)
                binding.btnNo.setText(R.string.register)
            }
            LOGIN_ERROR -> {
                binding.title1.setText(R.string.email_not_found)
                binding.description1.setText(R.string.confirm_login_error)
                binding.btnYes.setText(R.string.register_now)
                binding.btnNo.setText(R.string.register)
            }
            GET_VIP_FAILED -> {
                binding.description1.setText(R.string.confirm_get_vip_error)
                binding.btnYes.setText(R.string.get_vip)
                // With btnNo hidden, the only way out besides Yes is closing the dialog, which
                // calls neither callback method.
                binding.btnNo.hide()
            }
            DIALOG_VIP_EXPIRED -> {
                binding.description1.setText(R.string.confirm_vip_expired)
                binding.description2.hide()
                binding.btnYes.setText(R.string.renew)
            }
            DIALOG_INVITE_LOGIN -> {
                binding.description1.setText(R.string.msg_invite_login)
                binding.btnYes.setText(R.string.common_ok)
                binding.btnNo.setText(R.string.later)
            }
            DIALOG_CONFIRM_LOGOUT -> {
                binding.description1.setText(R.string.are_you_sure_to_logout)
                binding.btnYes.setText(R.string.logout)
                // This case explicitly makes btnNo visible, in contrast to GET_VIP_FAILED, which
                // hides it.
                binding.btnNo.show()
                binding.btnNo.setText(R.string.cancel)
            }
        }
    }

    /**
     * Both methods take the dialog, so a single implementation can serve several tags by checking
     * dialog.tag.
     */
    interface ConfirmCallback {
        fun onConfirm(dialog: DialogFragment)
        fun onCancel(dialog: DialogFragment)
    }

    companion object {
        const val EMAIL_ERROR = "email_error"
        const val DIALOG_VIP_EXPIRED = "vip_expired"
        const val LOGIN_ERROR = "login_error"
        const val GET_VIP_FAILED = "get_vip_error"
        const val DIALOG_INVITE_LOGIN = "invite_login"
        const val DIALOG_CONFIRM_LOGOUT = "log_out"
        /**
         * The arguments key that the EMAIL_ERROR case reads the address from.
         */
        const val ARG_EMAIL = "email"

        @JvmStatic
        fun newInstance(
            callback: ConfirmCallback?
        ): IAPConfirmDialog {
            val dialog = IAPConfirmDialog()
            // The callback is kept in a field rather than in the arguments.
            dialog.callback = callback
            return dialog
        }
    }
}
