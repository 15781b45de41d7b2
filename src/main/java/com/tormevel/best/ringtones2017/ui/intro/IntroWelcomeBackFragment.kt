/*
 * Shows the intro welcome-back screen, where tapping continue pulses the button and asks the
 * hosting SplashActivity to add the "WELCOME_BACK" intro fragment.
 */
package com.tormevel.best.ringtones2017.ui.intro

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentIntroWelcomBackBinding
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import kotlinx.coroutines.launch

class IntroWelcomeBackFragment : BaseFragment<FragmentIntroWelcomBackBinding, IntroViewModel>() {
    companion object {
        private const val TAG_NAME = "IntroWelcomeBackFragment"

        @JvmStatic
        fun newInstance(): IntroWelcomeBackFragment {
            // Arguments are an empty Bundle, so the fragment carries no parameters.
            val fragment = IntroWelcomeBackFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * viewModels() scopes this IntroViewModel to the fragment, not to the activity.
     */
    override val viewModel: IntroViewModel
            by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_intro_welcom_back

    // Briefly scales the view down and back up as click feedback.
    private fun View.animateClick(scale: Float = 0.96f) {
        // With the default scale the values run 1 → 0.96 → 1 over 300 ms, and each frame is
        // applied to both axes.
        ValueAnimator.ofFloat(1f, scale, 1f).apply {
            duration = 300
            addUpdateListener {
                scaleX = it.animatedValue as Float
                scaleY = it.animatedValue as Float
            }
            start()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        binding.btnContinue.setSafeOnClickListener {
            viewModel.viewModelScope.launch {
                // start() returns at once, so the fragment request below runs while the pulse is
                // still playing; if the host is not a SplashActivity, the safe cast yields null
                // and the tap only animates.
                it.animateClick()
                (activity as? SplashActivity)?.addIntroFragment("WELCOME_BACK")
            }
        }
    }

}
