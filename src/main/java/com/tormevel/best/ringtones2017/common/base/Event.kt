/*
 * Wraps a single value of any type in an immutable, covariant holder.
 */
package com.tormevel.best.ringtones2017.common.base

open class Event<out T>(private val content: T)
