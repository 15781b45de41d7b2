/*
 * Shows a confirmation screen that deletes either the whole account or only the user's data,
 * depending on the "TYPE_DELETE" argument set by newInstance. setUpView runs from onViewCreated
 * and wires the agree checkbox, the confirm button, the policy text and the close and policy
 * links. The confirm button acts only while the checkbox is ticked. Two flags carry state across
 * lifecycle callbacks: gotoWebDeleteAccount links the browser launch to the check in onResume, and
 * deleteAccount makes onDestroyView post an AccountDeleteEvent. Every exit goes through
 * onBackPressed, which plays the closing animation and pops this fragment.
 */
package com.tormevel.best.ringtones2017.ui.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import analytics.EventTracker
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.databinding.FragmentConfirmDeleteAccountBinding
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tp.tracking.event.StatusType
import app.core.AppSession
import dagger.hilt.android.AndroidEntryPoint
import app.util2.setSafeOnClickListener
import javax.inject.Inject
import app.model.AccountDeleteEvent
import app.api.ApiClient
import app.util.TaggedLogger

@AndroidEntryPoint
class ConfirmDeleteAccountFragment :
    Hilt_ConfirmDeleteAccountFragment<FragmentConfirmDeleteAccountBinding, ManageAccountViewModel>() {
    @Inject
    lateinit var eventTrackingManager: EventTracker

    @Inject
    lateinit var apiClient: ApiClient

    override val viewModel: ManageAccountViewModel by viewModels()
    /**
     * Set to true by either confirmed-deletion path. It is read only in onDestroyView, so the
     * event is posted after the view is torn down.
     */
    private var deleteAccount = false
    /**
     * Set just before the browser is launched so that the next onResume knows the user is
     * returning from it. onResume clears it, so later resumes skip the check.
     */
    private var gotoWebDeleteAccount = false

    /**
     * The flag is set before startActivity. If no activity can handle the ACTION_VIEW intent, the
     * exception is only logged and the flag stays true, so the next onResume still runs the
     * existence check.
     */
    private fun goToWebDeleteAccount() {
        try {
            gotoWebDeleteAccount = true
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://myaccount.example/accountmanage/index.php".toUri()
                )
            )
        } catch (e: java.lang.Exception) {
            TaggedLogger.logInfo("goToWebDeleteAccount", ">>>> goToWebDeleteAccount error")
        }
    }

    /**
     * Plays fade_in_bottom on open and fade_out_bottom on close on the root view. layoutRoot is
     * set visible in both branches.
     */
    private fun setAnimTransitionFragment(isOpen: Boolean) {
        if (isOpen) {
            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.fade_in_bottom
            )
            binding.root.startAnimation(animation)
            binding.layoutRoot.visibility = View.VISIBLE
        } else {
            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.fade_out_bottom
            )
            binding.root.startAnimation(animation)
            binding.layoutRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Returning true marks the back press as consumed. The closing animation starts before the pop
     * is requested.
     */
    override fun onBackPressed(): Boolean {
        setAnimTransitionFragment(false)
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * Posting here, not in the deletion callbacks, means listeners get AccountDeleteEvent only
     * once this screen's view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (deleteAccount) {
            org.greenrobot.eventbus.EventBus.getDefault().post(AccountDeleteEvent())
        }
    }

    override fun onResume() {
        super.onResume()

        // Returning from the web page: if the account no longer exists, log out and close
        if (gotoWebDeleteAccount) {
            gotoWebDeleteAccount = false
            // A false result means the user no longer exists. This path then mirrors in-app
            // success: it sets the flag, logs out if the host is a MainActivity, and closes.
            BillingManager.getInstance().checkUserExist { isLogin ->
                if (!isLogin) {
                    deleteAccount = true
                    (activity as? MainActivity)?.logoutEmail()
                    onBackPressed()
                }
            }
        }
    }

    private fun setUpView() {
        // Ticking only swaps the button background. The click handlers re-read isChecked, so a tap
        // while it is unticked does nothing.
        binding.checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_agree_checked)
            else
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_agree_unchecked)
        }
        // "DEL_ACC" selects account deletion. Any other value, including missing arguments, falls
        // to the data-deletion branch.
        when (arguments?.getString("TYPE_DELETE")) {
            "DEL_ACC" -> {
                binding.btnConfirm.text = MainApplication.getInstance().getString(R.string.delete)
                binding.txtDialogTitle.text = MainApplication.getInstance().getString(R.string.delete)
                binding.btnConfirm.setSafeOnClickListener {
                    if (binding.checkboxAgree.isChecked) {
                        // The player is cleared before the request is made, so it stays cleared
                        // even when deletion fails.
                        AppSession.getInstance().setPlayer(null)
                        (activity as? MainActivity)?.showLoading()
                        // The success lambda comes first and the failure lambda is the trailing
                        // argument. Both hide loading, track the result and close the screen, but
                        // only success logs out and sets the flag.
                        BillingManager.getInstance().deleteAccount({
                            deleteAccount = true
                            (activity as? MainActivity)?.hideLoading()
                            // The second status records the lifetime purchase: OK if
                            // isLifetimePurchased, otherwise NOK. For example, a successful
                            // deletion without a lifetime purchase tracks (OK, NOK).
                            eventTrackingManager.trackDeleteAccount(
                                StatusType.OK,
                                if (BillingManager.getInstance().isLifetimePurchased) StatusType.OK else StatusType.NOK
                            )
                            Toast.makeText(
                                MainApplication.getInstance(),
                                MainApplication.getInstance()
                                    .getString(R.string.delete_account_success),
                                Toast.LENGTH_SHORT
                            ).show()
                            (activity as? MainActivity)?.logoutEmail()
                            onBackPressed()
                        }) {
                            // Kept false so that a failed attempt posts no AccountDeleteEvent.
                            deleteAccount = false
                            (activity as? MainActivity)?.hideLoading()
                            eventTrackingManager.trackDeleteAccount(
                                StatusType.NOK,
                                if (BillingManager.getInstance().isLifetimePurchased) StatusType.OK else StatusType.NOK
                            )
                            Toast.makeText(
                                MainApplication.getInstance(), MainApplication.getInstance()
                                    .getString(R.string.delete_account_fail), Toast.LENGTH_SHORT
                            ).show()
                            onBackPressed()
                        }
                    }
                }
            }

            else -> {
                binding.btnConfirm.text =
                    MainApplication.getInstance().getString(R.string.delete_all_data)
                binding.txtDialogTitle.text =
                    MainApplication.getInstance().getString(R.string.delete_all_data)
                binding.btnConfirm.setSafeOnClickListener {
                    if (binding.checkboxAgree.isChecked) {
                        // Shows the data-deletion dialog; its button closes the dialog and this screen
                        val displayMetrics = it.resources.displayMetrics
                        // This layout is never attached to the view tree; it only supplies the
                        // Context for the Dialog.
                        val layout = LinearLayout(it.context)
                        layout.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        val dialog = Dialog(layout.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(2131624020)
                        dialog.setCancelable(false)
                        // Without a window, the dialog is neither sized nor shown, and the click
                        // has no effect.
                        if (dialog.window == null) {
                            return@setSafeOnClickListener
                        }
                        // The width is 90% of the screen width, so a 1080 px wide screen gives
                        // (1080 * 0.9).toInt() = 972 px. The height wraps its content.
                        dialog.window!!.setLayout(
                            (displayMetrics.widthPixels * 0.9).toInt(),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        dialog.window!!.setBackgroundDrawableResource(2131100431)
                        // Because of the safe call, no handler is attached if the inflated content
                        // lacks this view. The dialog is not cancelable, so this handler is its
                        // only close path.
                        dialog.findViewById<View>(2131427543)?.setOnClickListener {
                            dialog.dismiss()
                            onBackPressed()
                        }
                        dialog.show()
                    }
                }
            }
        }
        // Builds the text as: title, first paragraph, two items each starting "\n - ", then the
        // last paragraph on its own line.
        binding.tvPolicy.text =
            getString(R.string.policy_title) + "\n" + getString(R.string.policy_content_1) + "\n - " +
                    getString(R.string.policy_content_2) + "\n - " + getString(R.string.policy_content_3) + "\n" + getString(
                R.string.policy_content_4
            )
        setAnimTransitionFragment(true)
        binding.btnClose.setSafeOnClickListener {
            onBackPressed()
        }
        // Going through goToWebDeleteAccount means that returning from the page triggers the
        // existence check in onResume.
        binding.layoutGoToPolicy.setSafeOnClickListener {
            goToWebDeleteAccount()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-bound expressions in the layout observe LiveData with this fragment as
        // lifecycle owner.
        binding.lifecycleOwner = this
        setUpView()
    }

    companion object {
        /**
         * The type is stored under "TYPE_DELETE". Pass "DEL_ACC" for account deletion; any other
         * string gives data deletion.
         */
        fun newInstance(type: String): ConfirmDeleteAccountFragment {
            val newFragment = ConfirmDeleteAccountFragment()
            val args = Bundle()
            args.putString("TYPE_DELETE", type)
            newFragment.arguments = args
            return newFragment
        }
    }

    /**
     * The layout matching FragmentConfirmDeleteAccountBinding by data-binding naming.
     */
    override val layoutId: Int = R.layout.fragment_confirm_delete_account

}
