/*
 * Wraps one read-only Boolean, toggle, fixed at construction.
 */
package app.model

class ToggleHolder(val toggle: Boolean)
