/*
 * Shows the text of the bundled asset named policy full-screen, with a slide animation on entry
 * and exit. Once the view exists, the binding gets this fragment as lifecycle owner plus the view
 * model, then setUp hides the host's bottom bar, fills textInfo and wires the back button.
 * onBackPressed undoes this by restoring the bar, playing the exit slide and popping the parent
 * back stack.
 */
package com.tormevel.best.ringtones2017.ui.policy

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import app.common.CommonUtils
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.FragmentPolicyBinding
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import java.io.IOException

class PolicyFragment : Hilt_PolicyFragment<FragmentPolicyBinding, PolicyViewModel>() {


    override val layoutId: Int = R.layout.fragment_policy

    override val viewModel by viewModels<PolicyViewModel>()

    override fun hasSupportBanner(): Boolean {
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            lifecycleOwner = this@PolicyFragment
            vm = viewModel
        }
        setUp()
    }


    /**
     * Returns the whole asset as one string, or an empty string when an IOException is thrown, so
     * a missing asset shows blank text rather than crashing.
     */
    private fun readData(secFile: String): String {
        var data = ""
        try {
            val inx = context?.assets?.open(secFile)
            data = CommonUtils.readStream(inx)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * True slides the root in from the right for opening, and false slides it to the left for
     * leaving.
     */
    private fun setAnimTransitionFragment(anim: Boolean) {
        val animation =
            AnimationUtils.loadAnimation(context, if (anim) R.anim.slide_from_right else R.anim.slide_to_left)
        binding.layoutRoot.startAnimation(animation)
        binding.layoutRoot.visibility = View.VISIBLE
    }


    private fun setUp() {

        // A detached fragment skips the bottom-bar change, and the cast throws if the host is not
        // a MainActivity.
        if (activity != null) {
            val pr = activity as MainActivity
            pr.showOrHideBottomBar(false)
        }
        binding.textInfo.text = CommonUtils.toSpanned(readData(DIR_FILE_POLICY))
        binding.navBackBtn.setOnClickListener { onBackPressed() }
        setAnimTransitionFragment(true)
    }

    override fun onBackPressed(): Boolean {
        if (activity != null) {
            val pr = activity as MainActivity
            pr.showOrHideBottomBar(true)
        }
        setAnimTransitionFragment(false)
        parentFragmentManager.popBackStack()
        // This returns true on every call, so the back press always counts as handled.
        return true
    }

    companion object {
        private const val DIR_FILE_POLICY = "policy"

        fun newInstance(): PolicyFragment {
            return PolicyFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
