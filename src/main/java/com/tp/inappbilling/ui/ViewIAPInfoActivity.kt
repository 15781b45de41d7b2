/*
 * Shows when the user's latest subscription expires and lets them cancel it after confirming in a
 * dialog. onCreate inflates the layout, starts the expiry lookup and wires the close and cancel
 * buttons. The lookup runs on a main-thread coroutine that reads from BillingManager on the IO
 * dispatcher before writing the label. Cancelling goes from the button to the dialog to
 * handleCancelSubscription, whose callbacks show a toast, log an OK or NOK status and hide the
 * loading indicator. Only success closes the screen.
 */
package com.tp.inappbilling.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.billing.BillingManager
import app.billing2.SubscriptionStatus
import com.tormevel.best.ringtones2017.R
import com.tp.inappbilling.databinding.ActivityIapInfoBinding
import com.tp.tracking.event.StatusType
import utils.TrackingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ViewIAPInfoActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = createIntent(context)

        fun createIntent(context: Context) = Intent(context, ViewIAPInfoActivity::class.java)
    }

    private lateinit var binding: ActivityIapInfoBinding
    private lateinit var loadingController: LoadingController
    /**
     * MainScope uses the main dispatcher, so code after withContext may touch views; onDestroy
     * cancels it so a pending lookup stops with the screen.
     */
    private val uiScope = MainScope()

    private fun confirmCancelSubscription() {
        val dialog =
            IAPConfirmCancelDialog.newInstance(callback = { handleCancelSubscription() })
        dialog.show(supportFragmentManager, "dialog_confirm_cancel")
    }

    private fun handleCancelSubscription() {
        // The indicator stays up until one of the two callbacks below hides it.
        loadingController.show()
        BillingManager.getInstance().cancelSubscription(
            hasSuccess = {
                Toast.makeText(this@ViewIAPInfoActivity, R.string.cancel_subscription_success, Toast.LENGTH_SHORT)
                    .show()
                loadingController.hide()
                TrackingManager.getInstance()?.logStatus(
                    this@ViewIAPInfoActivity,
                    StatusType.OK
                )
                finish()
            },
            hasFail = {
                Toast.makeText(this@ViewIAPInfoActivity, R.string.cancel_subscription_failed, Toast.LENGTH_SHORT).show()
                TrackingManager.getInstance()?.logStatus(this@ViewIAPInfoActivity, StatusType.NOK)
                loadingController.hide()
            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingController = LoadingController(this)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_iap_info
            )

        setContentView(binding.root)
        bindViewIAPInfo()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        // The loading controller is enabled only between onResume and onStop or onDestroy.
        loadingController.enable(false)
    }

    override fun onResume() {
        super.onResume()
        loadingController.enable(true)
    }

    override fun onStop() {
        super.onStop()
        loadingController.enable(false)
    }

    private fun bindViewIAPInfo() {
        uiScope.launch {
            var subscription: SubscriptionStatus? = null
            withContext(Dispatchers.IO) {
                subscription = BillingManager.getInstance().getLatestSubscription()
            }
            subscription?.apply {
                try {
                    // A zero expiry counts as nothing to show, so the label keeps its layout text.
                    if (subscription?.activeUntilMillisec == 0L) return@launch
                    // The pattern gives a zero-padded day, month and four-digit year in the
                    // default locale.
                    val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val rawDate = Date(subscription?.activeUntilMillisec ?: 0L)
                    binding.tvExpired.text =
                            String.format(getString(R.string.expires), "${format.format(rawDate)}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun initEvent() {
        binding.ivClose.setOnClickListener { finish() }
        binding.btnCancelSubs.setOnClickListener { confirmCancelSubscription() }
    }

}
