/*
 * Sign-in states; Failure carries the error and EmailSignedIn carries the email.
 */
package app.billing

sealed class SignInState {
    /**
     * Each state is a plain class, so its instances compare by identity.
     */
    class Idle : SignInState()
    class Loading : SignInState()
    class Failure(val error: Throwable) : SignInState()
    class Cancelled : SignInState()
    class SignedOut : SignInState()
    class EmailSignedIn(val email: String) : SignInState()
    class InvalidAccount : SignInState()
    class RegisterFailed : SignInState()
    class UserNotFound : SignInState()
}
