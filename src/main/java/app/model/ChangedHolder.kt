/*
 * Wraps one read-only Boolean, changed, fixed at construction.
 */
package app.model

class ChangedHolder(val changed: Boolean)
