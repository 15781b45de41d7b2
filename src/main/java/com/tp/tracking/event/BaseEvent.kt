/*
 * Holds the reflection logic shared by tracking events. FieldAnnotations.getFieldsOf lists a
 * subclass's annotated fields, and validate() runs each through three validators. toBundle() reads
 * each field, replaces an enum with its getValue() result and writes the value into a Bundle under
 * its primary-annotation key.
 */
package com.tp.tracking.event

import android.os.Bundle
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible
import app.tracking.FieldAnnotations
import app.tracking.TrackingLog
import validator.Validators

abstract class BaseEvent<T : BaseBuilder<T>>(builder: T) {
  private fun <T> getFieldName(field: KProperty1<T, *>): String {
    val keyAnnotation = FieldAnnotations.findPrimaryAnnotation(field)
    // A listed field without the key annotation throws IllegalStateException here, which aborts
    // toBundle.
    checkNotNull(keyAnnotation) { "keyAnnotation == null" }
    return keyAnnotation.key
  }
  
  private fun <T> getFieldValue(field: KProperty1<T, *>): Any? {
    // Subclass fields are private, so accessibility is enabled before the reflective read.
    field.isAccessible = true
    var value = field.call(this)
    // Enum values are reported through their getValue() result
    if (value?.javaClass != null) {
      if (value.javaClass.isEnum) value = value.javaClass.getMethod("getValue").invoke(value)
    }
    return value
  }
  
  fun toBundle(): Bundle {
    val bundle = Bundle()
    for (field in FieldAnnotations.getFieldsOf(this.javaClass)) {
      val name = getFieldName(field)
      val value = getFieldValue(field)
      when (value) {
        // Null values add no key, so unset optional fields are absent from the bundle rather than
        // empty.
        null -> continue
        is Int -> {
          bundle.putInt(name, value)
        }
        is Double -> {
          bundle.putDouble(name, value)
        }
        is Long -> {
          bundle.putLong(name, value)
        }
        else -> {
          bundle.putString(name, value as String?)
        }
      }
    }
    TrackingLog.log("Send Event: $bundle")
    return bundle
  }
  
  fun validate(): BaseEvent<T> {
    for (field in FieldAnnotations.getFieldsOf(
      this.javaClass
    )) {
      Validators.requiredValidator().validate(this, field)
      Validators.valueValidator().validate(this, field)
      Validators.keyValidator().validate(this, field)
    }
    return this
  }
  
  companion object {
    const val DEFAULT_CURRENCY = "USD"
  }
}
