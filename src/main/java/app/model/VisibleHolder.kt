/*
 * Wraps one read-only Boolean, visible, fixed at construction.
 */
package app.model

class VisibleHolder(val visible: Boolean)
