// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (no Google account service
// here). Signed out by default; an account is given by a test's own call setSignedInAccountForTest(email) or by
// the system property google.signin.email.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @Volatile
    private var account: GoogleSignInAccount? = null

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        account?.let { return it }
        val email = System.getProperty("google.signin.email")
        return if (email.isNullOrEmpty()) null else GoogleSignInAccount(email)
    }

    /** For tests only: signs this account in (null signs out). */
    @JvmStatic
    fun setSignedInAccountForTest(email: String?) {
        account = email?.let { GoogleSignInAccount(it) }
    }
}
