/*
 * Shows a confirmation dialog before leaving the app and reports the answer as a SwitchHolder
 * event on the default EventBus: true from the yes button, false from the no button or the back
 * key, each followed by dismiss. The dialog is registered on the bus from onCreate to onDestroy,
 * so an OpenAppStoreEvent closes it as well. setup starts with the more-apps title, list and
 * divider lines hidden, and onViewCreated shows them with an adapter only when the session's app
 * list has entries. On destroy it clears the application's isShowDialogExitApp flag.
 */
package com.tormevel.best.ringtones2017.ui.dialog.exit

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import app.billing.BillingManager
import app.core.AppSession
import app.model.OpenAppStoreEvent
import app.model.SwitchHolder
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.databinding.DialogExitAppBinding
import com.tormevel.best.ringtones2017.ui.adapter.MoreAppAdapter
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class DialogExitApp : Hilt_DialogExitApp<DialogExitAppBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_exit_app

    val viewModel: DialogExitAppViewModel by viewModels()

    override fun onBackKey() {
        EventBus.getDefault().post(SwitchHolder(false))
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; without this registration the OpenAppStoreEvent
        // subscriber below would never be called.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MainApplication.instance.isShowDialogExitApp = false
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        val moreAppAdapter = MoreAppAdapter(requireActivity(), 2)
        // With an empty list the adapter is never attached, and the views keep the GONE state from
        // setup as long as setup has already run.
        if (!AppSession.getInstance().appList.isEmpty()) {
            moreAppAdapter.setMoreAppList(AppSession.getInstance().appList)
            binding.recycleMoreApp.adapter = moreAppAdapter
            binding.title.visibility = View.VISIBLE
            binding.recycleMoreApp.visibility = View.VISIBLE
            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
        }
    }

    override fun setup() {
        binding.title.visibility = View.GONE
        binding.recycleMoreApp.visibility = View.GONE
        binding.line1.visibility = View.GONE
        binding.line2.visibility = View.GONE

        // Hide the native ad area once laid out, unless the lifetime purchase is owned
        binding.containerRoot.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The early return also skips removing the listener, so while the lifetime
                // purchase is owned this check runs again on every layout pass.
                if (BillingManager.getInstance().isLifetimePurchased) return
                binding.layoutNativeAds.visibility = View.GONE
                binding.nativeExit.visibility = View.GONE
                binding.containerRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.btnYes.setSafeOnClickListener {
            EventBus.getDefault().post(SwitchHolder(true))
            dismiss()
        }
        binding.btnNo.setSafeOnClickListener {
            // Only the no path clears isShowAppOpenAds; the back key posts the same event without
            // touching it.
            MainApplication.instance.isShowAppOpenAds = false
            EventBus.getDefault().post(SwitchHolder(false))
            dismiss()
        }

        onTouchOutside(false)

    }

    @Subscribe
    fun onOpenAppStoreEvent(event: OpenAppStoreEvent) {
        dismiss()
    }

    companion object {
        private val TAG = DialogExitApp::class.java.simpleName


        @JvmStatic
        fun newInstance(): DialogExitApp {
            // The bundle carries no entries.
            val args = Bundle()


            val fragment = DialogExitApp()
            fragment.arguments = args
            return fragment
        }

    }
}
