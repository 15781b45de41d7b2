/*
 * Carries a count and three play flags; loop defaults to false.
 */
package app.model

class PlaybackOptions(val count: Int, val shuffle: Boolean, val repeat: Boolean, val loop: Boolean = false)
