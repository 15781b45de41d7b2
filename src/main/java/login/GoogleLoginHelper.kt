package login

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google sign-in for an activity: connect() (from onCreate) prepares the client and the result launcher, signIn()
 * shows Google's account chooser and reports the outcome to [callback], signOut() forgets the account.
 * [serverClientId] is the app's id the ID token is requested for.
 */
class GoogleLoginHelper(private val activity: AppCompatActivity, private val serverClientId: String?) {
    var callback: GoogleLoginCallback? = null

    private var client: GoogleSignInClient? = null
    private var launcher: ActivityResultLauncher<android.content.Intent>? = null

    fun connect() {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        if (!serverClientId.isNullOrEmpty()) builder.requestIdToken(serverClientId)
        client = GoogleSignIn.getClient(activity, builder.build())
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            if (task.isSuccessful) callback?.onSuccess()
            else callback?.onError(task.exception ?: IllegalStateException("Google sign-in failed"))
        }
    }

    fun signIn() {
        val intent = client?.signInIntent ?: return
        launcher?.launch(intent)
    }

    fun signOut() {
        client?.signOut()
    }
}
