/*
 * Shows one of two intro pages, chosen by the "TYPE_INTRO" argument set at creation, each with two
 * titles and an image loaded by Glide. Pressing continue plays a short scale animation and then
 * asks the hosting SplashActivity for the next step: the first page requests the second, and the
 * second opens the age question dialog. The page content is bound only once the view exists, so
 * the arguments must be set before the fragment is shown.
 */
package com.tormevel.best.ringtones2017.ui.intro

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.util2.setSafeOnClickListener
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseFragment
import com.tormevel.best.ringtones2017.databinding.FragmentIntroBinding
import com.tormevel.best.ringtones2017.ui.splash.SplashActivity
import com.bumptech.glide.Glide

class IntroFragment : BaseFragment<FragmentIntroBinding, IntroViewModel>() {
    override val viewModel: IntroViewModel by viewModels()

    companion object {
        private const val TAG_NAME = "IntroFragment"

        // Stores the page type in the arguments bundle so it survives fragment recreation and is
        // read back in setUpView.
        fun create(mType: String): IntroFragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putString("TYPE_INTRO", mType);
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(mType: String): IntroFragment {
            return create(mType)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_intro

    private fun animateClick(view: View, scale: Float = 0.98f) {
        // Scales from full size down to scale and back again, so with the default 0.98 the view
        // shrinks by 2% and returns within 200 ms.
        val scaleAnim = ValueAnimator.ofFloat(1f, scale, 1f)
        scaleAnim.duration = 200
        scaleAnim.addUpdateListener { animation ->
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }
        scaleAnim.start()
    }

    private fun setUpView() {
        var type = arguments?.getString("TYPE_INTRO")
        // Any type other than these two, including a missing argument, leaves the views as the
        // layout defines them and sets no click handler on the button.
        when (type) {
            "INTRO1" -> {
                binding.tvTitle1.text = MainApplication.getInstance().getString(R.string.tan_so_chu_tan_so_am)
                binding.tvTitle2.text = MainApplication.getInstance().getString(R.string.nhac_che_bieu_cam_chan_thuc)
                Glide
                    .with(binding.imgIntro.context)
                    .load(R.drawable.largesnipimage1)
                    .into(binding.imgIntro)
                // If the host activity is not a SplashActivity, the safe cast yields null and the
                // click only plays the animation.
                binding.btnContinue.setSafeOnClickListener {
                    animateClick(it)
                    (activity as? SplashActivity)?.addIntroFragment("INTRO2")
                }
            }
            "INTRO2" -> {
                binding.tvTitle1.text = MainApplication.getInstance().getString(R.string.bo_suu_tap_binh_dan)
                binding.tvTitle2.text = MainApplication.getInstance().getString(R.string.chuan_muc_thu_gian_sang_tao)
                Glide
                    .with(binding.imgIntro.context)
                    .load(R.drawable.largesnipimage2)
                    .into(binding.imgIntro)
                binding.btnContinue.setSafeOnClickListener {
                    animateClick(it)
                    (activity as? SplashActivity)?.showDialogQuestionAge()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

}
