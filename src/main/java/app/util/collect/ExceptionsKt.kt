/*
 * Helpers for recognising a cancellation exception by class name and for rethrowing any Throwable.
 */
package app.util.collect

/**
 * Walks the superclass chain, so subclasses also match, and the class never needs to be loaded for
 * the comparison.
 */
val Throwable.isProcessCanceledException: Boolean
    get() {
        var klass: Class<*>? = javaClass
        while (klass != null) {
            if (klass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                return true
            }
            klass = klass.superclass
        }
        return false
    }

/**
 * Always throws e, including checked exceptions; the declared return value is never produced.
 */
fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
