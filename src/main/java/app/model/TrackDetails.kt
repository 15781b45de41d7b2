package app.model

/**
 * notify defaults to true but accepts null; subtitle and url default null.
 */
class TrackDetails(
    val count: Int,
    val autoPlay: Boolean,
    val position: Int?,
    val title: String?,
    val downloaded: Boolean,
    val premium: Boolean,
    val liked: Boolean,
    val notify: Boolean? = true,
    val subtitle: String? = null,
    val url: String? = null
)
