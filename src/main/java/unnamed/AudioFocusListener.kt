package unnamed

/**
 * Listeners for audio focus events.
 *
 */
interface AudioFocusListener {
    /**
     * Called when audio focus changed
     *
     * [hasFocus] true if player gains audio focus, false is lost audio focus
     */
    fun onAudioFocusChanged(hasFocus: Boolean)
}
