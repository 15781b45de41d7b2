/*
 * Holds a muted flag and an Int count, both read-only.
 */
package app.model

class VolumeState(val muted: Boolean, val count: Int)
