// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions (what a sign-in asks
// for: e-mail, an ID token for a server client id).
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    val requestEmail: Boolean,
    val serverClientId: String?,
) {
    class Builder(options: GoogleSignInOptions) {
        private var email = options.requestEmail
        private var clientId = options.serverClientId
        fun requestEmail() = apply { email = true }
        fun requestProfile() = this
        fun requestIdToken(serverClientId: String) = apply { clientId = serverClientId }
        fun build() = GoogleSignInOptions(email, clientId)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(false, null)
    }
}
