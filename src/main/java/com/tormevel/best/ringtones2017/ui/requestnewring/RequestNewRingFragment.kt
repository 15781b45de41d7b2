/*
 * A ringtone request form where the user enters a song name, a singer and an email, and the view
 * model sends them. The view model calls back through the navigator methods: itemClickSubmit runs
 * the checks in clickSubmit, and submitRequestFail or submitRequestSuccess then hide the progress
 * overlay and record the outcome in statusSubmit. Answers from the VIP and success dialogs come
 * back over EventBus as PlaybackOptions events, handled in onDialogEvent. The subscription lasts
 * from onCreate to onDestroy. onViewCreated must set the navigator and binding before setUp reads
 * the arguments and wires the views.
 */
package com.tormevel.best.ringtones2017.ui.requestnewring

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionInflater
import app.billing.BillingManager
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseActivity
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentRequestNewRingBinding
import com.tormevel.best.ringtones2017.ui.dialog.DialogExplainVIPRequestRingtone
import com.tormevel.best.ringtones2017.ui.dialog.DialogInviteVIPRequestRingtone
import com.tormevel.best.ringtones2017.ui.dialog.DialogSubmitRequestSuccess
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.UIType
import app.common.CommonUtils
import app.common.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.metrics.MetricsLoggerHelper
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.prefs.AppPreferencesHelper
import app.util.TaggedLogger

@AndroidEntryPoint
class RequestNewRingFragment :
    Hilt_RequestNewRingFragment<FragmentRequestNewRingBinding, RequestNewRingViewModel>(), RequestNewRingNavigator, View.OnTouchListener {
    /**
     * Read from the arguments in setUp. It chooses the fromUI label and decides whether an
     * interstitial can show when the screen closes through onDialogEvent.
     */
    private var openRequestFromSearch = false
    override val viewModel: RequestNewRingViewModel by viewModels()

    private val TAG_NAME: String = "RequestNewRingFragment"
    /**
     * Stays -1 until the view model reports a result, then becomes 0 on failure or 1 on success.
     * onDestroyView reports it, so leaving without submitting reports -1.
     */
    private var statusSubmit: Int = -1

    /**
     * @return layout resource id
     */
    override val layoutId: Int
        get() = R.layout.fragment_request_new_ring
    /**
     * The source label sent to both trackers in onDestroyView: "search" when opened from search,
     * otherwise "leftmenu".
     */
    private val fromUI: String
        private get() {
            return if (openRequestFromSearch) "search" else "leftmenu"
        }

    /**
     * True marks the update option and false marks the new-ringtone option. Only the two icons
     * change; nothing here stores the choice.
     */
    private fun changeStyleButtonSelected(isCheck: Boolean) {
        if (isCheck) {
            binding.imgCheckNewRingtone.setImageResource(R.drawable.ic_uncheck)
            binding.imgCheckUpdateRingtone.setImageResource(R.drawable.ic_checked)
        } else {
            binding.imgCheckNewRingtone.setImageResource(R.drawable.ic_checked)
            binding.imgCheckUpdateRingtone.setImageResource(R.drawable.ic_uncheck)
        }
    }

    /**
     * The checks run in order: network, a non-empty song name (not trimmed, so spaces pass), then
     * a valid email on the trimmed text. The first failed check shows a toast and stops, and the
     * song and email failures also focus that field. When every check passes, only a lifetime
     * purchaser submits at once; anyone else gets the invite dialog, whose answer returns through
     * onDialogEvent.
     */
    private fun clickSubmit() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(
                context,
                getString(2131952020),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (binding.edtSongName.getText().toString().isEmpty()) {
            Toast.makeText(
                context, getString(R.string.song_name_is_empty),
                Toast.LENGTH_SHORT
            ).show()
            binding.edtSongName.requestFocus()
        } else if (!CommonUtils.isValidEmail(
                binding.edtYourEmail.getText().toString().trim()
            )
        ) {
            Toast.makeText(
                context, getString(2131952127),
                Toast.LENGTH_SHORT
            ).show()
            binding.edtYourEmail.requestFocus()
        } else {
            if (BillingManager.getInstance().isLifetimePurchased) {
                submitRequest()
            } else {
                val dialogoffervip = DialogInviteVIPRequestRingtone.create()
                dialogoffervip.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Clears the form after a success. submitRequestSuccess saves the email to preferences before
     * calling this.
     */
    private fun reset() {
        binding.edtSongName.setText("")
        binding.edtSinger.setText("")
        binding.edtYourEmail.setText("")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUp() {
        val args = getArguments()
        // A missing bundle or key gives false, so the screen is treated as opened from the left
        // menu.
        openRequestFromSearch = args?.getBoolean(FROM_SEARCH) ?: false
        // The bottom bar is shown again before the pop, because this screen hides it.
        binding.iconBack.setOnClickListener(View.OnClickListener { v: View? ->
            val activity = requireActivity()
            val mainActivity =
                activity as? MainActivity
            mainActivity?.showOrHideBottomBar(true)
            getParentFragmentManager().popBackStack()
        })
        // Tapping the background outside the fields hides the soft keyboard.
        binding.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
            val rootView = getView()?.rootView
            if (rootView != null) {
                (getActivity() as BaseActivity<*, *>).hideSoftkeybard(rootView)
            }
        })
        (getActivity() as MainActivity).showOrHideBottomBar(false)
        // onTouch restyles the submit button when any of these fields is touched.
        binding.edtSinger.setOnTouchListener(this)
        binding.edtYourEmail.setOnTouchListener(this)
        binding.edtSongName.setOnTouchListener(this)
        // Prefills the email saved by the last successful request.
        if (AppPreferencesHelper.getInstance().emailRequestRingtone.length > 0) {
            binding.edtYourEmail.setText(AppPreferencesHelper.getInstance().emailRequestRingtone)
        }
    }

    /**
     * The overlay stays visible until a navigator callback hides it. Null text becomes an empty
     * string, and the email is trimmed the same way as in validation.
     */
    private fun submitRequest() {
        binding.layoutSendFb.visibility = View.VISIBLE
        val songName = if (binding.edtSongName.text != null) binding.edtSongName.text.toString() else ""
        val singer = if (binding.edtSinger.text != null) binding.edtSinger.text.toString() else ""
        val yourEmail = if (binding.edtYourEmail.text != null) binding.edtYourEmail.text.toString().trim() else ""
        viewModel.sendRequestSubmitRing(songName, singer, yourEmail)
    }

    override fun hasSupportBanner(): Boolean {
        return true
    }

    /**
     * Returning true tells the caller that back was handled here.
     */
    override fun onBackPressed(): Boolean {
        getParentFragmentManager().popBackStack()
        (getActivity() as MainActivity).showOrHideBottomBar(true)
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        setEnterTransition(inflater.inflateTransition(2132148227))
        setExitTransition(inflater.inflateTransition(2132148224))
        // Because registration spans onCreate to onDestroy, events still arrive while the view is
        // destroyed on the back stack.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TaggedLogger.logDebug("hihi", "onDestroy Request List")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both trackers get the label and status before super runs. For example, a successful request
     * opened from search reports "search" with 1.
     */
    override fun onDestroyView() {
        TaggedLogger.logDebug(TAG_NAME, "onDestroyView Request")
        MetricsLoggerHelper.getInstance()?.recordRequestRing(fromUI, statusSubmit)
        MainApplication.getInstance().eventTrackingManager.trackRequestRing(fromUI, statusSubmit)
        super.onDestroyView()
    }

    // Handles the results posted by the VIP and request dialogs
    @Subscribe
    fun onDialogEvent(event: PlaybackOptions) {
        // The count chooses which dialog's result this is, and shuffle carries the yes or no
        // answer. For 1021, yes opens the VIP purchase with REQUEST and no opens the explain
        // dialog. For 1022, yes opens the purchase with REQUEST_EXP and no does nothing. For 1024
        // the screen closes, with an interstitial only when it was opened from search and there is
        // no lifetime purchase.
        if (event.count == 1021) {
            if (event.shuffle) {
                (getActivity() as MainActivity).goVip(FromIAP.REQUEST)
            } else {
                val dialogoffervip = DialogExplainVIPRequestRingtone.newInstance()
                dialogoffervip.show(childFragmentManager, null)
            }
        } else if (event.count == 1022) {
            if (event.shuffle) {
                (getActivity() as MainActivity).goVip(FromIAP.REQUEST_EXP)
            }
        } else if (event.count == 1024) {
            if (openRequestFromSearch && !BillingManager.getInstance().isLifetimePurchased) {
                AdManager.showInterstitialWithType(
                    getActivity() as MainActivity, false, false, UIType.REQUEST_NEW_RING
                )
            }
            val activity = requireActivity()
            val mainActivity =
                activity as? MainActivity
            mainActivity?.showOrHideBottomBar(true)
            getParentFragmentManager().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // The bar is hidden again on every resume, since another screen may have shown it.
        TaggedLogger.logDebug("hihi", "onResume Request List")
        (getActivity() as? MainActivity)?.showOrHideBottomBar(false)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the fragment stops, so it does not stay up over the next screen.
        val rootView = getView()?.rootView
        if (rootView != null) {
            (getActivity() as BaseActivity<*, *>).hideSoftkeybard(rootView)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false below lets each field still take focus and the cursor after the restyle.
        if (v == binding.edtYourEmail || v == binding.edtSongName || v == binding.edtSinger) {
            binding.btnRequestNewRing.setBackgroundResource(R.drawable.btn_main_color_selected)
            binding.btnRequestNewRing.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is set first so view model callbacks reach this fragment. lifecycleOwner
        // lets the layout observe the view model.
        viewModel.navigator = this
        binding.lifecycleOwner = this
        binding.vm = viewModel
        setUp()
    }

    override fun submitRequestFail() {
        statusSubmit = 0
        binding.layoutSendFb.visibility = View.GONE
    }

    /**
     * statusSubmit is set first, then the overlay and success dialog are posted to the main
     * dispatcher. Counters, the submitted flag and the email are stored, and the form is cleared.
     * Any exception is only logged, so statusSubmit can stay 1 even if a later step throws.
     */
    override fun submitRequestSuccess() {
        try {
            statusSubmit = 1
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    binding.layoutSendFb.visibility = android.view.View.GONE
                    val dialogSuccess = DialogSubmitRequestSuccess.newInstance()
                    dialogSuccess.show(childFragmentManager, null)
                }
            }
            AppPreferencesHelper.getInstance().incrementCounters()
            MainActivity.setRequestSubmitted(true)
            // Saved as typed, untrimmed, before reset clears the field; setUp reads it back on the
            // next visit.
            AppPreferencesHelper.getInstance().emailRequestRingtone = binding.edtYourEmail.text.toString()
            reset()
        } catch (ex: Exception) {
            TaggedLogger.logInfo(TAG_NAME, "RequestFragment", ex.message)
        }
    }

    /**
     * Both callbacks come from the view model and delegate to the private helpers above.
     */
    override fun itemClickCheck(isShow: Boolean) {
        changeStyleButtonSelected(isShow)
    }

    override fun itemClickSubmit() {
        clickSubmit()
    }

    companion object {
        const val FROM_SEARCH: String = "FromSearch"
        /**
         * The bundle's FROM_SEARCH flag is what setUp reads into openRequestFromSearch; it
         * defaults to false.
         */
        fun newInstance(fromSearch: Boolean = false): Fragment {
            val fragment: Fragment = RequestNewRingFragment()
            fragment.setArguments(Bundle())
            val args = fragment.getArguments()
            args!!.putBoolean(FROM_SEARCH, fromSearch)
            return fragment
        }
    }
}
