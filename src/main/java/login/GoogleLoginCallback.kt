package login

/** How a Google sign-in ended. */
interface GoogleLoginCallback {
    fun onSuccess()

    fun onError(e: Throwable)
}
