/*
 * Wraps one read-only Int, count, fixed at construction.
 */
package app.model

class CountHolder(val count: Int)
