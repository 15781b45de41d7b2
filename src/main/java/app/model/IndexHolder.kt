/*
 * Wraps one read-only Int, index, fixed at construction.
 */
package app.model

class IndexHolder(val index: Int)
