package callback

/**
 * The heart and delete buttons of a ringtone row (RingtoneViewModel passes the row's clicks on).
 */
interface RingtoneItemCallback {
    fun onClickFavorite()
    fun onClickDelete()
}
