package app.model

/**
 * A rate/feedback dialog's result, posted on EventBus for the host (names as the dialogs pass them).
 * detailParams defaults to true but accepts null; yourEmail, extra and from default null.
 */
class TrackDetails(
    val type: Int,
    val isOK: Boolean,
    val countStar: Int?,
    val textInput: String?,
    val isClickHardToUse: Boolean,
    val isClickCanNotFindContent: Boolean,
    val resetCriterial: Boolean,
    val detailParams: Boolean? = true,
    val extra: String? = null,
    val from: String? = null,
    val yourEmail: String? = null
)
