/*
 * Shows a full-width view added over the activity's content, slides it in and out with animations,
 * and closes it when the user drags upward. show builds and attaches the view only once, then
 * rebinds it through the subclass hooks and animates it in. dismiss runs onDismissStart and
 * animates the view out. A show call that arrives while the popup is visible is counted. Each
 * finished exit animation then replays one such call, so repeated requests queue up instead of
 * overlapping.
 */
package dialog

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.tormevel.best.ringtones2017.R
import util.ViewAnimUtils

abstract class BasePopup(
    private val activity: Activity
) : Popup {

    private var popupView: ViewGroup? = null
    private var isShowing = false
    private var isAnimating = false
    /**
     * Counts the show requests received while visible. Each completed exit animation uses up one
     * of them and calls show again.
     */
    private var pendingShows = 0
    private var touchStartY = 0f
    private var touchY = 0f

    abstract fun createView(): ViewGroup
    abstract fun bindView(view: ViewGroup)

    private val swipeEnabled = true

    open fun onShown() {}
    open fun onDismissStart() {}

    private fun addToWindow() {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // addContentView places the view above the existing content. It runs once, because
        // popupView is reused on later shows.
        activity.window.addContentView(popupView, params)
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (!swipeEnabled) return false

        // Down, move and up all feed the same swipe check. Any other action is consumed by
        // returning true.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                touchY = event.y
                isSwipedAway()
            }

            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                touchY = event.y
                isSwipedAway()
            }

            else -> true
        }
    }

    private fun isSwipedAway(): Boolean {
        // The difference is positive when the finger moves up. For example, going down at y=200
        // and moving to y=140 gives 60, which is over 50, so the popup dismisses.
        val diff = touchStartY - touchY
        return if (diff > 50) {
            dismiss()
            true
        } else {
            false
        }
    }

    override fun show() {
        // Resetting both to zero makes the difference 0, so no old drag carries into the new
        // display.
        touchY = 0f
        touchStartY = 0f

        if (isShowing) {
            pendingShows++
            return
        }

        isShowing = true

        if (popupView == null) {
            popupView = createView()
            addToWindow()
        }

        bindView(popupView!!)

        popupView!!.setOnTouchListener { v, event ->
            handleTouch(v, event)
        }

        animateIn(popupView!!)
    }


    override fun dismiss() {
        // Calls are ignored while hidden or during the exit animation, so a swipe that reports
        // several move events dismisses only once.
        if (!isShowing || isAnimating) return

        onDismissStart()

        popupView?.also {
            animateOut(it)
        }
    }

    private fun animateIn(target: View) {
        target.clearAnimation()
        ViewAnimUtils.show(target)

        val anim = AnimationUtils.loadAnimation(activity, R.anim.popup_enter)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                onShown()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        target.startAnimation(anim)
    }

    private fun animateOut(target: ViewGroup) {
        target.clearAnimation()
        isAnimating = true

        val anim = AnimationUtils.loadAnimation(activity, R.anim.popup_exit)
        ViewAnimUtils.hide(target)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // isShowing stays true until the exit animation ends. Shows requested during that
                // animation are therefore queued rather than started.
                isAnimating = false
                isShowing = false

                if (pendingShows > 0) {
                    pendingShows--
                    show()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })


        target.startAnimation(anim)
    }

    fun getActivity(): Activity {
        return activity
    }
}
