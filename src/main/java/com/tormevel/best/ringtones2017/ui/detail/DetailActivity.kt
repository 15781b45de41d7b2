/*
 * Hosts DetailFragment in the container and routes back navigation through it. onCreate registers
 * with the default EventBus and opens the fragment with the session's ad manager, so
 * AppSession.adManager must be set before the activity starts. onDestroy unregisters. Back presses
 * go to the fragment first, and a VisibleHolder event then triggers onBackFromDetail. That handler
 * waits 300 ms, runs the real back action and plays a slide-out animation.
 */
package com.tormevel.best.ringtones2017.ui.detail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseActivity
import com.tormevel.best.ringtones2017.databinding.ActivitySplashBinding
import com.tp.tracking.event.FromIAP
import app.util.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.AppPrefs
import app.core.AppSession
import app.model.VisibleHolder

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity<ActivitySplashBinding, DetailViewModel>() {
    override val viewModel: DetailViewModel by viewModels()

    override val layoutId: Int = R.layout.activity_splash

    /**
     * super is not called here, so back presses do not close the activity directly. When a search
     * is active, the session tab is set back to COLLECTION.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.container).apply {
            if (this is DetailFragment) {
                this.onBackPressed()
                AppSession.instance.apply {
                    if (this.isSearchActive) {
                        currentTab = AppConstants.ScreenType.COLLECTION
                    }
                }
            }
        }
    }

    fun goVip(fromIAP: FromIAP, hashTag: String? = null) {
        // Sets the VIP-requested preference only when showPurchaseScreen returns true.
        val isSuccess = BillingManager.getInstance().showPurchaseScreen(this, true, false, fromIAP, hashTag)
        if (isSuccess) {
            AppPrefs.getInstance(this).setVipRequested(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime.
        EventBus.getDefault().register(this)

        openFragment(
            DetailFragment.newInstance(AppSession.instance.adManager!!),
            R.id.container,
            2,
            false,
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onBackFromDetail(event: VisibleHolder) {
        viewModel.viewModelScope.launch {
            // The 300 ms wait runs in viewModelScope before the real back action.
            delay(300)
            // super.onBackPressed bypasses this class's override, so the fragment is not asked
            // again and the activity's normal back action runs.
            super.onBackPressed()
            overridePendingTransition(R.anim.no_anim, R.anim.down_top_out)
        }
    }
}
