/*
 * Marks functions; runtime retention lets reflection find it.
 */
package com.tormevel.best.ringtones2017.di.module

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProviderMethod
