package app.usecase

/**
 * What GetHomeRingtoneUseCase fetches: the next home page from the server (isLoadMore, or the splash's
 * includeLiveData), updateSessionData passed on as its refresh flag; else the first page from memory,
 * the saved copy or the asset, showLoading allowing the in-memory list.
 */
data class FetchParams(
    var showLoading: Boolean = false,
    val isLoadMore: Boolean = false,
    val updateSessionData: Boolean = false,
    val includeLiveData: Boolean = false
)
