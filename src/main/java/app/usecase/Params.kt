package app.usecase

/**
 * Only defaultOnline is mutable and optional, defaulting to false.
 */
data class Params(
    var defaultOnline: Boolean = false,
    val isNextPage: Boolean,
    val isLoadMore: Boolean
)
