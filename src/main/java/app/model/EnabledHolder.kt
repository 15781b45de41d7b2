/*
 * Wraps one read-only Boolean, enabled, fixed at construction.
 */
package app.model

class EnabledHolder(val enabled: Boolean)
