package com.tormevel.best.ringtones2017

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The user's and the host's hands for StartApp and the tests: run the main looper, tap what shows, read its texts. */
object Host {
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper in step with the app's network and database threads until [done] holds (10 s at most). */
    fun waitFor(tenths: Int = 100, done: () -> Boolean = { false }): Boolean {
        for (i in 0 until tenths) {
            if (done()) return true
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    /** Seconds of app time, with a little real time for the app's threads between them, until [until] holds. */
    fun settle(until: () -> Boolean) {
        repeat(80) { if (until()) return; idle(); Thread.sleep(50) }
    }

    /**
     * The prefs AppPreferencesHelper reads for its servers: the active-server switch, the REST server (the IAP
     * backend is its host), the storage, the request server and the config kept from the last fetch.
     */
    fun startServer(app: Application, port: Int = 0): ContentServer {
        val server = ContentServer.start(port)
        app.getSharedPreferences("ringforandroidv3_dev2_pref", 0).edit()
            .putBoolean("getfulldata", true)
            .putString("setting_server", server.serverUrl())
            .putString("setting_storage", server.storageUrl())
            .putString("ring_req_server", server.serverUrl())
            .putString("ring_req_storage", server.storageUrl())
            .putString("configInPreferences", server.configJson())
            .commit()
        println("== content server ${server.baseUrl()}")
        return server
    }

    /**
     * The last shown view (the innermost screen's, a shown dialog's first) whose text or id name is [name]; with
     * [inWindow] (a user's hands, StartApp) only one inside its window's visible area, which a page of a pager that
     * is not the shown one or one with no size is not, and only the top dialog's while one shows (it takes the taps).
     * A view outside the window in a scrolling parent that shows (the menu's scroll view, a list) is first scrolled
     * into view, as a user's swipe would.
     */
    fun find(activity: Activity, name: String, inWindow: Boolean = false): View? {
        var found: View? = null
        var outside: View? = null
        fun find(view: View) {
            if (!view.isShown) return
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val named = id == name || (view is TextView && view.text.toString() == name)
            if (named && (!inWindow || view.getGlobalVisibleRect(Rect()))) found = view else if (named) outside = view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        val top = dialogs().lastOrNull()
        if (inWindow && top != null) find(top.window!!.decorView) else {
            find(activity.window.decorView.rootView)
            dialogs().forEach { find(it.window!!.decorView) }
        }
        outside?.takeIf { found == null }?.let { view ->
            // Asked from its outermost parent that does not show: only the parents that show scroll (a pager refuses,
            // so its hidden pages stay out of reach).
            var child = view
            while ((child.parent as? View)?.getGlobalVisibleRect(Rect()) == false) child = child.parent as View
            val rect = Rect(0, 0, view.width, view.height)
            if (child !== view) (child as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
            if (child.requestRectangleOnScreen(rect, true) && view.getGlobalVisibleRect(Rect())) found = view
        }
        return found
    }

    /** The dialogs that show, the top one last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Taps the view that [find] gives for [name]. */
    fun tap(activity: Activity, name: String, inWindow: Boolean = false): Boolean {
        val found = find(activity, name, inWindow)
        println("== tap $name${if (found == null) ": not shown" else ""}")
        // A label inside a clickable row or tab: the row takes the tap, as on a device.
        var target = found
        while (target != null && !target.isClickable) target = target.parent as? View
        return (target ?: found)?.performClick() ?: false
    }

    /** The texts of the shown text views, in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
