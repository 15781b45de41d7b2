/*
 * Wraps one read-only Boolean, selected, fixed at construction.
 */
package app.model

class SelectedHolder(val selected: Boolean)
