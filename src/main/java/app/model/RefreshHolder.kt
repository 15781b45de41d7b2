/*
 * Wraps one read-only Boolean, refreshing, fixed at construction.
 */
package app.model

class RefreshHolder(val refreshing: Boolean)
