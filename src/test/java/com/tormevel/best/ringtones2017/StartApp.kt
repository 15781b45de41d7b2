package com.tormevel.best.ringtones2017

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.PermissionsRequest
import java.io.File
import java.time.Duration

/**
 * The host's part of a start (README): Robolectric builds the Application from the manifest; this sends the launcher
 * intent, or the one given as -Dstart.intent (an intent URI: a deep link, notification extras), runs the main looper
 * for -Dstart.seconds, follows each activity the app starts (and goes back to the one below a finished one), prints
 * what shows and saves a PNG of each window under target/start/ (each shown dialog's too).
 * -Dstart.prefs=file:key=value,... writes shared preferences (true/false, whole numbers or text) first.
 * -Dstart.taps=a,b,... taps, one each two seconds, the view inside the window's visible area whose text or id name is
 * given (a user's taps; only the top dialog's while one shows; one below the window in a scrolling parent is
 * scrolled to first); "back" presses back (on the top dialog if one shows), "NAME=TEXT" types TEXT into the edit
 * field NAME and "enter" sends its keyboard action (imeOptions), "allow" and "deny" answer the pending permission
 * request as the system's dialog would, "x" waits.
 * -Dstart.signin=EMAIL: Google's account chooser answers a sign-in with this account (without it: cancelled).
 * -Dstart.server[=port] first starts the content server stand-in (stubs/contentserver) on 127.0.0.1 and points the
 * app's server settings at it (Host.startServer).
 * Not a test: surefire runs it only when asked (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = System.getProperty("start.server")?.let { Host.startServer(app, it.toIntOrNull() ?: 0) }
        System.getProperty("start.prefs").orEmpty().split(',').filter { it.contains('=') }.forEach {
            val (file, rest) = it.split(':', limit = 2)
            val (key, value) = rest.split('=', limit = 2)
            val edit = app.getSharedPreferences(file, 0).edit()
            when {
                value == "true" || value == "false" -> edit.putBoolean(key, value.toBoolean())
                value.toIntOrNull() != null -> edit.putInt(key, value.toInt())
                else -> edit.putString(key, value)
            }
            edit.commit()
        }
        val intent = System.getProperty("start.intent")?.let { Intent.parseUri(it, Intent.URI_INTENT_SCHEME) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        var shown = 0
        val taps = ArrayDeque(System.getProperty("start.taps").orEmpty().split(',').filter { it.isNotBlank() })
        var seconds = System.getProperty("start.seconds", "20").toInt()
        // The activities under the shown one, as the system keeps them: a finished screen goes back to the one below.
        val stack = ArrayList<ActivityController<Activity>>()
        var next: Intent? = intent
        fun started(): Intent? {
            val started = shadowOf(app).nextStartedActivity ?: return null
            if (started.component != null || app.packageManager.resolveActivity(started, 0) != null) return started
            // Another app's screen (share sheet, contact picker, system settings): the user comes back.
            println("== outside the app: ${started.toUri(0)}")
            // Google's account chooser answers with -Dstart.signin's account, or cancelled (the user backs out).
            if (started.action == GoogleSignIn.ACTION_SIGN_IN) {
                val email = System.getProperty("start.signin")
                println("== sign-in: ${email ?: "cancelled"}")
                val code = if (email == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
                shadowOf(stack.last().get()).receiveResult(started, code, email?.let { Intent().putExtra("email", it) })
            }
            return null
        }
        while (true) {
            if (next != null) {
                stack.lastOrNull()?.let { if (it.get().isFinishing) stack.remove(it.pause().stop().destroy()) else it.pause().stop() }
                val name = next.component?.className ?: app.packageManager.resolveActivity(next, 0)!!.activityInfo.name
                @Suppress("UNCHECKED_CAST")
                stack.add(Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup())
                println("== started $name")
                next = null
            }
            val activity = stack.last().get()
            while (seconds > 0 && next == null && !activity.isFinishing) {
                // The app's own threads (network, files) run in real time: each app second gets some of it.
                Thread.sleep(250)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                seconds--
                next = started()
                if (next == null && taps.isNotEmpty() && seconds % 2 == 0) {
                    report(activity, File(out, "${++shown}-${activity.javaClass.simpleName}.png"))
                    act(activity, taps.removeFirst())
                }
            }
            // A tap that started an activity and finished its own (the splash's last step) ends the wait above.
            if (next == null) next = started()
            report(activity, File(out, "${++shown}-${activity.javaClass.simpleName}.png"))
            if (next == null && activity.isFinishing && stack.size > 1 && seconds > 0) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.last().restart().resume()
                println("== back to ${stack.last().get().javaClass.name}")
            } else if (next == null) break
        }
        server?.stop()
    }

    /** The field typed into last, which "enter" sends its keyboard action from. */
    private var typed: EditText? = null

    /** The runtime permission request answered last: the system's dialog answers each once. */
    private var answered: PermissionsRequest? = null

    /**
     * One of -Dstart.taps: a wait, back (a shown dialog takes it first, as on a device), typing, enter, the system's
     * answer to the pending permission request (allow or deny) or a tap.
     */
    private fun act(activity: Activity, item: String) {
        val dialog = Host.dialogs().lastOrNull()
        when {
            item == "x" -> println("== wait")
            item == "back" -> {
                println("== back${if (dialog != null) " (dialog)" else ""}")
                if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
            }
            item == "enter" -> {
                println("== enter${if (typed == null) ": nothing typed" else ""}")
                typed?.run { onEditorAction(imeOptions and EditorInfo.IME_MASK_ACTION) }
            }
            item == "allow" || item == "deny" -> {
                val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
                println("== $item${request?.requestedPermissions?.joinToString(prefix = " ") ?: ": nothing asked"}")
                request?.run {
                    answered = this
                    val allowed = item == "allow"
                    val host = shadowOf(activity.application)
                    if (allowed) host.grantPermissions(*requestedPermissions)
                    else host.denyPermissions(*requestedPermissions)
                    val result = if (allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    val results = IntArray(requestedPermissions.size) { result }
                    activity.onRequestPermissionsResult(requestCode, requestedPermissions, results)
                }
            }
            '=' in item -> {
                val (name, text) = item.split('=', limit = 2)
                typed = Host.find(activity, name, true) as? EditText
                println("== type $name=$text${if (typed == null) ": not shown" else ""}")
                typed?.run { requestFocus(); setText(text); setSelection(text.length) }
            }
            else -> Host.tap(activity, item, true)
        }
    }

    private fun report(activity: Activity, png: File) {
        println("== activity ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, "  ")
        val root = activity.window.decorView.rootView
        Host.texts(root).forEach { println("  text: $it") }
        save(root, png)
        Host.dialogs().forEachIndexed { i, dialog ->
            println("== dialog ${dialog.javaClass.name}")
            val view = dialog.window!!.decorView
            Host.texts(view).forEach { println("  text: $it") }
            save(view, File(png.path.removeSuffix(".png") + "-dialog${i + 1}.png"))
        }
    }

    private fun save(root: View, png: File) {
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== saved ${png.path}")
        }
    }

    private fun fragments(list: List<Fragment>, indent: String) {
        for (f in list) {
            println("${indent}fragment ${f.javaClass.name}${if (f.isVisible) "" else " (hidden)"}")
            if (f.isAdded) fragments(f.childFragmentManager.fragments, "$indent  ")
        }
    }
}
