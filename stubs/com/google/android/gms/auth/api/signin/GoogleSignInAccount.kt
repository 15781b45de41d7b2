// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount (the signed-in
// Google account: here only what the stand-in GoogleSignIn was given).
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(
    val email: String?,
    val displayName: String? = email?.substringBefore('@'),
    val id: String? = email?.let { Integer.toHexString(it.lowercase().hashCode()) },
    val idToken: String? = null,
    val photoUrl: android.net.Uri? = null,
) {
    override fun equals(other: Any?) = other is GoogleSignInAccount && other.email == email && other.id == id
    override fun hashCode() = (email?.hashCode() ?: 0) * 31 + (id?.hashCode() ?: 0)
    override fun toString() = "GoogleSignInAccount($email)"
}
