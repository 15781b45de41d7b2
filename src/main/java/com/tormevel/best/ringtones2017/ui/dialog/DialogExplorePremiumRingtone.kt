/*
 * Shows a centred premium prompt with Later, No and Yes buttons and reports the outcome when the
 * dialog is destroyed. Each button stores isOK and dismisses. onDestroy then posts a
 * PremiumOkEvent on the default EventBus only when isOK is true, and in every case sends one
 * invite-popup tracking record through the application's tracking manager.
 */
package com.tormevel.best.ringtones2017.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.common.base.BaseDialog
import com.tormevel.best.ringtones2017.databinding.DialogExplorePremiumRingtoneBinding
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.StatusType
import app.core.AppSession
import app.util2.setSafeOnClickListener
import app.model.PremiumOkEvent
import org.greenrobot.eventbus.EventBus

open class DialogExplorePremiumRingtone : BaseDialog<DialogExplorePremiumRingtoneBinding>() {

    override fun getLayoutRes(): Int = R.layout.dialog_explore_premium_ringtone

    /**
     * Id 3000 is exposed for subclasses; onDestroy in this class does not read it.
     */
    open fun getDialogId(): Int = DIALOG_ID

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LinearLayout(requireActivity())
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(rootView.context)
        dialog.setContentView(rootView)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        // There is no configuration-change check here, so this event and the tracking call run on
        // every destroy, rotations included.
        if (isOK) {
            val event: Any = PremiumOkEvent()
            EventBus.getDefault().post(event)
        }
        // Only the second argument follows the user's answer and the last follows AppSession's
        // rate flag; the remaining statuses are fixed at NOK and the count is fixed at 0.
        MainApplication.getInstance().eventTrackingManager.trackInvitePopup(PopUpReward.GIFT,
            if (isOK) StatusType.OK else StatusType.NOK, StatusType.NOK, 0, StatusType.NOK,
            StatusType.NOK,
            if (AppSession.getInstance().isRateAllowed) StatusType.OK else StatusType.NOK
        )
    }

    override fun setup() {

        // Later and No both record a decline, so the posted event and the tracking record cannot
        // tell them apart.
        binding.btnLater.setSafeOnClickListener { isOK = false;dismiss(); }
        binding.btnNo.setSafeOnClickListener { isOK = false;dismiss(); }
        binding.btnYes.setSafeOnClickListener { isOK = true;dismiss(); }
    }

    companion object {

        private val DIALOG_ID = 3000

        @JvmStatic
        fun newInstance(): DialogExplorePremiumRingtone {
            val args = Bundle()
            val dialog = DialogExplorePremiumRingtone()
            dialog.arguments = args
            return dialog
        }
    }

}
