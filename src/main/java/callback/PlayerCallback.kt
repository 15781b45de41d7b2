package callback

/**
 * What RingtonePlayer tells the row or page that started a ringtone (y.PlayerListener in the
 * player, PlayerCallback in the adapters): one listener at a time, set by RingtonePlayer.play or
 * setListener.
 */
interface PlayerCallback {
    fun onBeforePlay(name: String?)
    fun onPrepared()
    fun onPlay()
    fun onCounting(seconds: Int)
    fun onProgress(progress: Int)
    fun onError()
    fun onPrepareComplete()
    fun onComplete()
    fun onPauseRingtone()
    fun onResetPlayer()
    fun onResumeRingtone()
    fun clickPlayPause()
    fun onAutoPlayFinish()
}
