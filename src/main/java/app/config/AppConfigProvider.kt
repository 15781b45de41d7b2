package app.config

/**
 * What the Application gives the network layer: the request token, the user's classification and the
 * subscription (IAP) server.
 */
interface AppConfigProvider {
    fun getCurrentToken(): String
    fun getUserType(): UserType
    val iAPServer: String
}
