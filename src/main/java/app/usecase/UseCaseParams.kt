package app.usecase

import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

/** A collection's ringtones: type is its hashtag, or one of the built-in lists (ringtrend, newringtone, topdown, enum_notify). */
data class FetchCollectionRingtonesParams(val type: String)

/** A search to keep in the history: the text shown, its search key, its kind, when. */
data class SuggestHistoryParams(val keyword: String, val type: String, val category: String, val time: Long)

/** A search to drop from the history. */
data class DeleteHistoryParams(val suggestion: com.tormevel.best.ringtones2017.data.db.entity.Suggestion)

/** The ringtone whose favourite mark is switched. */
data class UpdateFavoriteParam(val ringtone: Ringtone)
