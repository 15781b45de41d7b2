/*
 * Self-typed base so that name() returns the concrete builder for further chaining.
 */
package com.tp.tracking.event

abstract class BaseBuilder<T : BaseBuilder<T>> {
  var name: String? = null
  
  @Suppress("UNCHECKED_CAST")
  fun name(name: String): T {
    this.name = name
    return this as T
  }
}
