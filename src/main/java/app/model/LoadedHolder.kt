/*
 * Wraps one read-only Boolean, loaded, fixed at construction.
 */
package app.model

class LoadedHolder(val loaded: Boolean)
