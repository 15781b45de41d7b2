/*
 * Wraps one read-only Boolean, active, fixed at construction.
 */
package app.model

class ActiveHolder(val active: Boolean)
