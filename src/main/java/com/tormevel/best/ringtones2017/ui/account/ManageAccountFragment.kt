/*
 * Shows the user's subscription details and account actions in a fragment that slides in when its
 * view is created and slides out when dismissed. onViewCreated sets the binding's lifecycle owner
 * and then calls setUpView. setUpView hides the main bottom bar, picks the header image by
 * lifetime status and fills the subscription block. That data comes from the subscription cached
 * in AppSession, or from a BillingManager purchase-history fetch whose result is then cached. Name
 * and email follow the signed-in account for the view's lifetime, and back and logout both leave
 * through onBackPressed.
 */
package com.tormevel.best.ringtones2017.ui.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.billing.BillingManager
import app.billing2.UserSubscription
import app.common.AppUtils
import app.core.AppSession
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentManageAccountBinding
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageAccountFragment :
    Hilt_ManageAccountFragment<FragmentManageAccountBinding, ManageAccountViewModel>() {

    override val viewModel by viewModels<ManageAccountViewModel>()

    @SuppressLint("SetTextI18n")
    private fun bindView(userSubscription: UserSubscription) {
        binding.layoutInfoAccount.visibility = View.VISIBLE
        if (BillingManager.getOrCreate().isLifetimePurchased) {
            binding.tvInfoPack.text =
                MainApplication.getInstance().getString(R.string.txt_active) + " " +
                        if (userSubscription.skuId.contains("month")) {
                            MainApplication.getInstance().getString(R.string.txt_monthly_powerful)
                        } else if (userSubscription.skuId.contains("com.tp.produce.lifetime"))
                            MainApplication.getInstance().getString(R.string.txt_other_special)
                        else MainApplication.getInstance().getString(R.string.txt_annual_powerful)
        } else {
            binding.tvInfoPack.text =
                MainApplication.getInstance().getString(R.string.txt_active)
        }

        binding.tvOrderIdValue.text = userSubscription.orderId
        // A null start or expiry time sets null text, so that date field shows nothing instead of
        // a formatted date.
        binding.tvTimeDateRegisterValue.text =
            userSubscription.startTimeMillis?.let { AppUtils.formatDate(it) }
        binding.tvTimeEndValue.text =
            userSubscription.expiryTimeMillis?.let { AppUtils.formatDate(it) }
    }

    /**
     * isStart picks slide-in-up or slide-out-down; the root view animates and the layout is made
     * visible in both cases.
     */
    private fun setAnimTransitionFragment(isStart: Boolean) {
        val animation = AnimationUtils.loadAnimation(
            context,
            if (isStart) com.tormevel.best.ringtones2017.R.anim.slide_in_up else com.tormevel.best.ringtones2017.R.anim.slide_out_down
        )
        binding.root.startAnimation(animation)
        binding.layoutRoot.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    private fun setUpView() {
        (activity as? MainActivity)?.showOrHideBottomBar(false)
        Glide.with(this)
            .load(
                if (BillingManager.getOrCreate().isLifetimePurchased) R.drawable.bbbb else R.drawable.bbb
            )
            .into(binding.imageAccount)
        binding.tvOrderId.text =
            MainApplication.getInstance().getString(R.string.txt_order_id) + ": "
        binding.tvTimeDateRegister.text =
            MainApplication.getInstance().getString(R.string.txt_time_registration) + ": "
        binding.tvTimeEnd.text =
            MainApplication.getInstance().getString(R.string.txt_time_end) + ": "

        // A cached subscription is used only if its skuId is non-empty; otherwise it is fetched
        // again.
        if (AppSession.getInstance().getPlayer() != null && AppSession.getInstance().getPlayer()!!.skuId.isNotEmpty()) {
            val userSubscription = AppSession.getInstance().getPlayer()
            bindView(userSubscription!!)
        } else {
            // No cached subscription: fetch it, cache it and show or hide the info block
            BillingManager.getOrCreate().fetchPurchaseHistory { userSubscription ->
                AppSession.getInstance().setPlayer(userSubscription)
                // The result is cached before this check, so a null or SKU-less result is stored
                // as well and the info block is hidden.
                if (userSubscription != null && userSubscription.skuId.isNotEmpty()) {
                    binding.layoutInfoAccount.visibility = View.VISIBLE
                    bindView(userSubscription)
                } else {
                    binding.layoutInfoAccount.visibility = View.GONE
                }
            }
        }
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; a null account
        // keeps the previous name and email.
        BillingManager.getOrCreate().signedInAccount.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvName.text = it.displayName
                binding.tvEmail.text = it.email
            }
        }

        binding.backBtn.setSafeOnClickListener {
            onBackPressed()
        }

        // Both delete buttons open the same screen and differ only by the string key passed.
        binding.btnDeleteAccount.setSafeOnClickListener {
            (activity as? MainActivity)?.openFragmentDeleteInfo("DEL_ACC")
        }

        binding.btnDeleteData.setSafeOnClickListener {
            (activity as? MainActivity)?.openFragmentDeleteInfo("DEL_DATA")
        }

        // Here the screen closes only from the callback passed to logoutEmail.
        binding.btnLogout.setSafeOnClickListener {
            (activity as? MainActivity)?.logoutEmail {
                onBackPressed()
            }
        }

        setAnimTransitionFragment(true)
    }

    /**
     * Restores the bottom bar, pops this fragment and returns true to report the back press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        setAnimTransitionFragment(false)
        (activity as? MainActivity)?.showOrHideBottomBar(true)
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this@ManageAccountFragment
        setUpView()
    }

    override val layoutId: Int = R.layout.fragment_manage_account

    companion object {
        fun create(): ManageAccountFragment =
            ManageAccountFragment().apply {
                // Starts with an empty arguments bundle.
                arguments = Bundle()
            }
    }
}
