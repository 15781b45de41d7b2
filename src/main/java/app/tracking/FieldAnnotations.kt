/*
 * Uses Kotlin reflection to list a class's member properties and to find a specific annotation on
 * one property. getFieldsOf supplies the properties, and the two find methods each scan one
 * property's annotations for their own annotation type.
 */
package app.tracking

import annotations.PrimaryAnnotation
import annotations.SecondaryAnnotation
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object FieldAnnotations {
    /**
     * memberProperties holds the non-extension properties declared in the class and those it
     * inherits.
     */
    fun <O : Any> getFieldsOf(clazz: Class<O>): Collection<KProperty1<O, *>> {
        return clazz.kotlin.memberProperties
    }

    /**
     * The loop stops at the first PrimaryAnnotation and returns it, or returns null once the
     * iterator runs out. found is reassigned on every pass, so it holds the match when the loop
     * ends.
     */
    fun <O> findPrimaryAnnotation(field: KProperty1<O, *>): PrimaryAnnotation? {
        val iterator: Iterator<Annotation> = field.annotations.iterator()
        var found: PrimaryAnnotation?
        do {
            if (!iterator.hasNext()) {
                return null
            }
            val annotation = iterator.next()
            found = annotation as? PrimaryAnnotation
        } while (annotation !is PrimaryAnnotation)
        return found
    }

    /**
     * This works the same way as findPrimaryAnnotation, but returns the first SecondaryAnnotation
     * instead.
     */
    fun <O> findSecondaryAnnotation(field: KProperty1<O, *>): SecondaryAnnotation? {
        val iterator: Iterator<Annotation> = field.annotations.iterator()
        var found: SecondaryAnnotation?
        do {
            if (!iterator.hasNext()) {
                return null
            }
            val annotation = iterator.next()
            found = annotation as? SecondaryAnnotation
        } while (annotation !is SecondaryAnnotation)
        return found
    }
}
