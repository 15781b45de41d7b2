/*
 * Wraps one read-only Boolean, flag, fixed at construction.
 */
package app.model

class FlagHolder(val flag: Boolean)
