package validator

import app.tracking.FieldAnnotations
import com.tp.tracking.event.HomeType
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * Checks on tracking events before they go to Firebase Analytics: the fields of an event
 * (BaseEvent.validate, ProcessEvent.validate) and a ring's home type and id (the process events'
 * validateRing).
 */
object Validators {

    /** A field marked with SecondaryAnnotation must hold a value. */
    object RequiredValidator {
        fun <T> validate(event: Any, field: KProperty1<T, *>) {
            if (FieldAnnotations.findSecondaryAnnotation(field) != null && valueOf(event, field) == null) {
                throw IllegalStateException("${keyOf(field)} is required")
            }
        }
    }

    /** A value, enums read through getValue(), must be one that the events put in a Bundle. */
    object ValueValidator {
        fun <T> validate(event: Any, field: KProperty1<T, *>) {
            var value = valueOf(event, field) ?: return
            if (value.javaClass.isEnum) value = value.javaClass.getMethod("getValue").invoke(value) ?: return
            if (value !is String && value !is Int && value !is Long && value !is Double) {
                throw IllegalStateException("${keyOf(field)}: unsupported value type ${value.javaClass.name}")
            }
        }
    }

    /** A key must be a Firebase Analytics parameter name: a letter, then up to 39 letters, digits or '_'. */
    object KeyValidator {
        private val pattern = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        private val reserved = listOf("firebase_", "google_", "ga_")

        fun <T> validate(event: Any, field: KProperty1<T, *>) {
            val key = keyOf(field)
            if (!pattern.matches(key) || reserved.any { key.startsWith(it) }) {
                throw IllegalStateException("invalid event key $key")
            }
        }
    }

    /** A home type must be one of HomeType's values. */
    object HomeTypeValidator {
        fun isValid(homeType: String): Boolean = HomeType.values().any { it.value == homeType }
    }

    /** A ring id must be positive. */
    object RingIdValidator {
        fun isValid(ringId: Int): Boolean = ringId > 0
    }

    fun requiredValidator() = RequiredValidator
    fun valueValidator() = ValueValidator
    fun keyValidator() = KeyValidator
    fun homeTypeValidator() = HomeTypeValidator
    fun ringIdValidator() = RingIdValidator

    private fun <T> keyOf(field: KProperty1<T, *>): String =
        checkNotNull(FieldAnnotations.findPrimaryAnnotation(field)) { "keyAnnotation == null" }.key

    private fun <T> valueOf(event: Any, field: KProperty1<T, *>): Any? {
        field.isAccessible = true
        return field.call(event)
    }
}
