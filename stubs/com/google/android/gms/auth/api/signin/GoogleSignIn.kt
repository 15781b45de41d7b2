// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (no Google account service
// here). Signed out by default; an account is given by a test's own call setSignedInAccountForTest(email) or by
// the system property google.signin.email. A sign-in answers with the e-mail the sign-in result carries
// (extra "email", as a test delivers it) or else the account so given, and fails as cancelled (12501) without one.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val SIGN_IN_CANCELLED = 12501

    @Volatile
    private var account: GoogleSignInAccount? = null

    @Volatile
    private var signedOut = false

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        account?.let { return it }
        if (signedOut) return null
        val email = System.getProperty("google.signin.email")
        return if (email.isNullOrEmpty()) null else GoogleSignInAccount(email)
    }

    /** For tests only: signs this account in (null signs out). */
    @JvmStatic
    fun setSignedInAccountForTest(email: String?) {
        account = email?.let { GoogleSignInAccount(it) }
        signedOut = email == null
    }

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email") ?: System.getProperty("google.signin.email")
        if (email.isNullOrEmpty()) return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED, "Sign-in cancelled")))
        setSignedInAccountForTest(email)
        return Tasks.forResult(account!!)
    }
}
