/*
 * Wraps one read-only Boolean, on, fixed at construction.
 */
package app.model

class SwitchHolder(val on: Boolean)
