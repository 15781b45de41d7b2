// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient. With no Google account
// service here, the sign-in intent goes nowhere unless a test answers it (GoogleSignIn.getSignedInAccountFromIntent
// reads the answer); signing out forgets the account.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val context: Context, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.packageName)

    fun signOut(): Task<Void?> {
        GoogleSignIn.setSignedInAccountForTest(null)
        return Tasks.forResult(null)
    }

    fun revokeAccess(): Task<Void?> = signOut()
}
