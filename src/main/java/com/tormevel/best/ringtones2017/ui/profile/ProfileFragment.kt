/*
 * Shows one of three ringtone lists (downloaded, favourites or request list), chosen by an int
 * argument that newInstance stores. onViewCreated builds the adapter and asks the view model to
 * load the matching list. setUpView then observes listRingtones, and each emission replaces the
 * adapter contents. EventBus registration spans onCreate to onDestroy, and in that span the
 * subscriber methods react to playback, download and refresh events. onResume sets the shared
 * AppSession permission flag and onDestroy clears it; onResume also records the current screen
 * only while the profile is visible.
 */
package com.tormevel.best.ringtones2017.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionInflater
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.ads.AdManager
import app.common.CommonUtils
import app.core.AppSession
import app.model.RingtoneHolder
import app.model.RingtoneTarget
import app.model.VolumeState
import app.util.AppConstants
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.audio.RingtonePlayer
import com.tormevel.best.ringtones2017.databinding.FragmentProfileBinding
import com.tormevel.best.ringtones2017.ui.adapter.RingtoneAdapter
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class ProfileFragment :
    Hilt_ProfileFragment<FragmentProfileBinding, ListRingToneViewModel>() {

    override val viewModel: ListRingToneViewModel by viewModels()

    // 0 = downloaded, 1 = favorites, 2 = request list
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        // A missing bundle or key gives 0, so the downloaded list is the default.
        arguments?.getInt("EXTRA_VALUE_RINGTONE_PROFILE") ?: 0
    }

    override val layoutId: Int = R.layout.fragment_profile

    private fun setUpView() {

        // Any value other than 0 or 1, including out-of-range ones, gets the request-list title.
        binding.titleProfile.text = when (type){
            0 ->  getString(R.string.txt_download)
            1 -> getString(R.string.txt_favorite)
            else ->getString(R.string.txt_request_ring)
        }
        binding.btnBackProfile.setSafeOnClickListener { onBackPressed() }
        (activity as MainActivity).showOrHideBottomBar(false)

        when (type) {
            0 -> binding.textEmpty.text =
                requireContext().getString(R.string.text_empty_download_title)

            1 -> binding.textEmpty.text =
                requireContext().getString(R.string.text_empty_favorite_title)

            else -> {
                // The request list gets no empty-state text.
                binding.textEmpty.text = ""
            }
        }


        viewModel.listRingtones.observe(viewLifecycleOwner) { list ->
            binding.loadingView.visibility = View.GONE
            // Each load (first, or after a delete or favourite change) replaces the shown list.
            binding.adapter?.apply { resetData(); setRingtoneList(list) }
        }
    }

    /**
     * Playback is stopped, this fragment is popped and the bottom bar is shown again. Returning
     * true reports that the back press was handled here.
     */
    override fun onBackPressed(): Boolean {
        RingtonePlayer.instance.stopPlayer(false)
        parentFragmentManager.popBackStack()
        (activity as MainActivity).showOrHideBottomBar(true)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so events are delivered for the fragment's
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this)

        enterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppSession.getInstance().isHasPermission = false
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPlayingRingtoneEvent(volumeState: VolumeState) {
        // Only events whose count equals this adapter's hashCode are handled, which filters out
        // events meant for other adapters. With no adapter, 0 is compared instead.
        if ((binding.adapter?.hashCode() ?: 0) != volumeState.count)
            return
        binding.adapter?.setScreenOn(volumeState.muted)
        // The same muted flag drives both the adapter's screen-on state and keepScreenOn on the
        // root layout.
        binding.mainLayoutProfile.keepScreenOn = volumeState.muted

    }

    @Subscribe
    fun onUpdateDownloadEvent(ringtoneHolder: RingtoneHolder) {
        viewModel.updateDownloadRing(ringtoneHolder.ringtone, this)
    }


    @Subscribe
    fun onRefreshItemEvent(ringtoneTarget: RingtoneTarget) {
        // Targets raised by another screen update the matching item in place. Targets from any
        // ProfileFragment skip this step and rely on the reload below.
        if (ringtoneTarget.fragment !is ProfileFragment) {
            binding.adapter?.notifyPos(ringtoneTarget.ringtone)
        }
        if(type == 1) {
            // A favourites reload is skipped while the profile is marked visible.
            if((activity as MainActivity).isProfileVisible)
                return
            viewModel.getListFavorited()
        }else if(type == 0) {
            // The request list (type 2) is never reloaded by this event.
            viewModel.getListDownloaded()
            // The adapter's download list is refreshed 500 ms after the reload is requested, while
            // the view lasts.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                binding.adapter?.refreshListDownload()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppSession.getInstance().isHasPermission = true

        // uiType and currentTab change only when the profile is visible. A type outside 0 to 2
        // leaves them as they were.
        if ((activity as MainActivity).isProfileVisible) {
            when (type) {
                0 -> {
                    AppSession.getInstance().uiType = UIType.DOWNLOADED
                    AppSession.getInstance().currentTab = AppConstants.ScreenType.DOWNLOADED
                }

                1 -> {
                    AppSession.getInstance().uiType = UIType.FAVORITE
                    AppSession.getInstance().currentTab = AppConstants.ScreenType.FAVORITE
                }

                2 -> {
                    AppSession.getInstance().uiType = UIType.REQUESTLIST
                    AppSession.getInstance().currentTab = AppConstants.ScreenType.REQUESTLIST
                }
            }

            CommonUtils.resetState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigator is attached before any load is requested below.
        viewModel.navigator = this
        binding.lifecycleOwner = this
        binding.vm = viewModel
        AdManager.resetCounter()
        // The adapter flags follow type: 0 sets isDownloaded, 2 sets isRequestList, and 1 leaves
        // both false.
        binding.adapter = RingtoneAdapter(
            viewModel.viewModelScope,
            this,
            isRequestList = type == 2,
            ringtoneDao = viewModel.ringtoneDao,
            isDownloaded = type == 0,
            screenType = "profile"
        )
        when (type) {
            1 -> {
                viewModel.getListFavorited()
            }

            0 -> {
                viewModel.getListDownloaded()
            }

            else -> {
                viewModel.getRequestListRing()
            }
        }
        // Runs after the load is requested, so the observer is attached after loading has already
        // started.
        setUpView()
    }

    override fun hasSupportBanner(): Boolean {
        return true
    }

    companion object {

        /**
         * Stores type under the same key that the lazy type property reads back.
         */
        fun newInstance(type: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("EXTRA_VALUE_RINGTONE_PROFILE", type)
            val fragment = ProfileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
