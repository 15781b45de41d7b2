package app.config

/**
 * What the Application gives the IAP layer: the user token for the IAP server and that server's base URL
 * (MainApplication implements it).
 */
interface AppConfigProvider {
    fun getCurrentToken(): String

    val iAPServer: String
}
