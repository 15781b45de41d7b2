/*
 * Shows a full-screen dialog that mimics an alarm, incoming-message or incoming-call screen and
 * plays a ringtone while it is visible. The factory stores a type integer and an optional ringtone
 * Uri in the arguments, and onViewCreated reads them to reveal one container and start playback.
 * Every tap listener, and the back key handler registered in onResume, ends in hideFakeCallScreen,
 * which dismisses, stops the sound and posts a PlaybackOptions event on the default EventBus.
 * onPause also stops the sound, and installedRingtone is the only playback state these paths
 * share.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.databinding.DialogFakeScreenBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import app.model.PlaybackOptions
import org.greenrobot.eventbus.EventBus
import app.util.TaggedLogger
import app.util2.setSafeOnClickListener

class FakeScreenDialog : DialogFragment() {

    @LayoutRes
    fun getLayoutRes() : Int{
        return R.layout.dialog_fake_screen
    }

    private lateinit var binding : DialogFakeScreenBinding
    /**
     * Stays 0 (the alarm screen) when the argument is missing; 1 selects the message screen and
     * any other value selects the call screen.
     */
    private var mTypeSetRingtone = 0
    /**
     * Set by playRingtone and read by stopRingtone; it stays null until a ringtone has been
     * obtained.
     */
    private var installedRingtone : Ringtone?= null

    companion object {
        const val KEY_URI_RINGTONE = "KeyUriRingtone"
        const val KEY_RINGTONE_TYPE = "KeyRingtoneType"
        private val TAG_NAME = "FakeScreenDialog"

        @JvmStatic
        fun newInstance(ringtoneType: Int, uriRingtone: Uri?) = create(ringtoneType, uriRingtone)

        /**
         * A null Uri is still stored under KEY_URI_RINGTONE, so onViewCreated finds the key, gets
         * null back and skips playback.
         */
        fun create(ringtoneType: Int, uriRingtone: Uri? ): FakeScreenDialog{
            val fragment = FakeScreenDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_RINGTONE_TYPE, ringtoneType)
            bundle.putParcelable(KEY_URI_RINGTONE, uriRingtone)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parent = ConstraintLayout(requireActivity())
        parent.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(parent.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(parent)

        val window = dialog.window
        window?.apply {
            // A transparent background and a MATCH_PARENT window let the fake screen cover the
            // display without dialog framing.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Outside taps do not cancel, so the dialog closes only through paths that also stop the
        // ringtone.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here because onViewCreated and the show methods read the
        // lateinit field.
        init(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Playback is not restarted on resume, because playRingtone runs only from onViewCreated.
        stopRingtone()
    }

    override fun onResume() {
        super.onResume()
        // Back key closes the fake screen the same way a tap does
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackKey()
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireArguments().containsKey(KEY_RINGTONE_TYPE)) {
            mTypeSetRingtone = requireArguments().getInt(KEY_RINGTONE_TYPE)
        }
        // For example, type 1 reveals containerFakeSms and type 5 falls through to the call
        // screen.
        when (mTypeSetRingtone) {
            0 -> {
                showFakeAlarmScreen()
            }
            1 -> {
                showFakeNotifyScreen()
            }
            else -> {
                showFakeCallScreen()
            }
        }
        if (requireArguments().containsKey(KEY_URI_RINGTONE)) {
            requireArguments().getParcelable<Uri>(KEY_URI_RINGTONE)?.let {
                playRingtone(it)
            }
        }

        // All six targets close the same way, whichever container is visible.
        binding.fakeCall.setSafeOnClickListener {
            hideFakeCallScreen()
        }

        binding.iconAcceptCall.setSafeOnClickListener {
            hideFakeCallScreen()
        }

        binding.iconDeclineCall.setSafeOnClickListener {
            hideFakeCallScreen()
        }

        binding.containerFakeAlarm.setSafeOnClickListener {
            hideFakeCallScreen()
        }

        binding.containerFakeSms.setSafeOnClickListener {
            hideFakeCallScreen()
        }

        binding.btnClose.setSafeOnClickListener {
            hideFakeCallScreen()
        }
    }

    // Removes an already shown instance before showing this one under the fixed tag
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // The lookup and the show use TAG_NAME, so the tag argument is ignored; show(fm, "x")
        // still replaces an earlier instance.
        val prev = fragmentManager.findFragmentByTag(TAG_NAME)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        show(ft, TAG_NAME)
    }

    private fun init(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container , false)
    }

    private fun onBackKey(){
        hideFakeCallScreen()
    }

    private fun hideFakeCallScreen() {
        // Every close path posts PlaybackOptions(1008, true, false) to subscribers of the default
        // EventBus.
        dismiss()
        stopRingtone()
        EventBus.getDefault().post(PlaybackOptions(1008, true, false))
    }

    private fun playRingtone(uri : Uri){
        try {
            // getRingtone can yield null for a Uri it cannot resolve, and the null check then
            // skips play; any thrown exception is logged and the screen stays up silently.
            installedRingtone = RingtoneManager.getRingtone(activity, uri)
            if (installedRingtone != null){
                if (installedRingtone?.isPlaying == false){
                    installedRingtone?.play()
                }
            }
        } catch (e: Exception) {
            TaggedLogger.instance.logException(
                TAG_NAME,
                e,
                "Error play Ringtone"
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun showFakeAlarmScreen(){
        // Uses the default locale, so 2:05 pm shows as 14:05 and the date as a short weekday plus
        // day/month.
        val sdfT = SimpleDateFormat("HH:mm")
        val sdfD = SimpleDateFormat("EE, dd/MM")
        binding.run {
            containerFakeAlarm.visibility = View.VISIBLE
            iconFakeAlarm.run {
                // The scale animation from resources is attached to the icon when the alarm screen
                // appears.
                setAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_animation))
            }
            txtTimeAlarm.text = sdfT.format(Calendar.getInstance().time)
            textDate.text = sdfD.format(Calendar.getInstance().time)
        }
    }

    private fun showFakeCallScreen(){
        binding.fakeCall.run {
            visibility = View.VISIBLE
            // The accept icon gets its own scale animation, separate from the one used for the
            // alarm icon.
            binding.iconAcceptCall.run {
                setAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_btn_message_sms_animation))
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun showFakeNotifyScreen(){
        val sdfT = SimpleDateFormat("HH:mm")
        val sdfD = SimpleDateFormat("EE, dd/MM")
        binding.run {
            containerFakeSms.visibility = View.VISIBLE
            txtTimeDaySms.text = sdfD.format(Calendar.getInstance().time)
            txtTimeSms.text = sdfT.format(Calendar.getInstance().time)
        }
    }

    private fun stopRingtone(){
        // Does nothing when no ringtone was loaded, for example when playback failed or no Uri was
        // given.
        installedRingtone?.stop()
    }
}
