package login

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** Result of a Google sign-in started by GoogleLoginHelper. */
interface GoogleLoginCallback {
    fun onError(e: Throwable)
    fun onSuccess()
}

/**
 * Google sign-in for the account screens (appId is the app's key for the account server). The
 * account is the one Google Sign-In has signed in on this device; on success the caller logs in to
 * the account server (BillingManager.loginServer).
 */
class GoogleLoginHelper(private val activity: Activity, private val appId: String) {
    var callback: GoogleLoginCallback? = null

    var account: GoogleSignInAccount? = null
        private set

    /** Picks up an account already signed in, without asking the user. */
    fun connect() {
        account = GoogleSignIn.getLastSignedInAccount(activity)
    }

    fun signIn() {
        account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null) callback?.onSuccess()
        else callback?.onError(IllegalStateException("No Google account signed in on this device"))
    }

    fun signOut() {
        account = null
    }
}
