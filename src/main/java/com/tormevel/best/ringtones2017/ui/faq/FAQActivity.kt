/*
 * Shows a FAQ web page in a WebView, with a banner ad and a back button. onCreate registers the
 * activity on the EventBus, binds the view model, then calls setupView, which configures the
 * banner, sets up the WebView and starts loading the FAQ link. When the page finishes, the client
 * hides the loading indicator and shows the WebView. An EventBus subscription toggles the banner
 * while the open-app ad shows, and onDestroy unregisters.
 */
package com.tormevel.best.ringtones2017.ui.faq

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.common.base.BaseActivity
import com.tormevel.best.ringtones2017.databinding.ActivityFaqBinding
import com.tp.tracking.event.UIType
import app.config.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import utils.hide
import app.model.ChangedHolder
import app.util.TaggedLogger

class FAQActivity : BaseActivity<ActivityFaqBinding, FAQViewModel>() {
    private fun setupView() {
        loadBannerAds.configure(
            binding.layoutAds,
            AdManager.faqBannerId,
            uiType = UIType.FAQ
        )

        binding.navBackBtn.setOnClickListener { onBackPressed() }

        val myWebView = binding.webView
        myWebView.settings.javaScriptEnabled = true
        myWebView.isHorizontalScrollBarEnabled = true
        // Overview mode with a wide viewport zooms out so the page's full width fits the screen.
        myWebView.settings.loadWithOverviewMode = true
        myWebView.settings.useWideViewPort = true
        // A zero ARGB color is fully transparent, so the layout behind shows through.
        myWebView.setBackgroundColor(0)
        myWebView.loadUrl(AppConfig.instance.getLinkFaq().toString())

        myWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Nothing else in this activity hides the indicator or reveals the WebView, so a
                // page that never finishes leaves both as the layout sets them.
                binding.icLoading.hide()
                myWebView.visibility = View.VISIBLE
                TaggedLogger.instance.logDebug("FAQ", "onPageFinished $url")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                TaggedLogger.instance.logDebug("FAQ", "onPageStarted $url")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Registration must pair with the unregister in onDestroy, or the bus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this@FAQActivity)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        setupView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override val viewModel: FAQViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.activity_faq

    // Hides the banner while the open-app ad is shown
    @Subscribe
    fun onShowOpenAds(event: ChangedHolder) {
        // INVISIBLE keeps the banner's space, so the page does not shift.
        binding.layoutAds.root.visibility = if (event.changed) View.INVISIBLE else View.VISIBLE
    }
}
