/*
 * Base class for tracking events whose data lives in private properties with the primary
 * annotation. FieldAnnotations lists those properties. toBundle reads each key and value by
 * reflection and packs them into an Android Bundle, and validate runs every property through the
 * required, value and key validators.
 */
package com.tp.tracking.event

import android.os.Bundle

import app.tracking.FieldAnnotations
import app.tracking.TrackingLog

import java.lang.reflect.InvocationTargetException

import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

import validator.Validators

abstract class ProcessEvent {

    private fun <T> getFieldName(field: KProperty1<T, *>): String {
        val keyAnnotation =
                FieldAnnotations.findPrimaryAnnotation(field) ?: throw IllegalStateException("keyAnnotation == null")
        return keyAnnotation.key
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getFieldValue(field: KProperty1<T, *>): Any? {
        field.isAccessible = true
        var value = field.call(this)
        // Enum values are sent through their getValue() representation
        if (value?.javaClass != null && value.javaClass.isEnum) {
            // Finds the getter generated for the enum's value property, not the companion's
            // getValue.
            value = value.javaClass.getMethod("getValue").invoke(value)
        }
        return value
    }

    fun processStorage(url: String?): String? {
        if (url == null) return null

        val indexSlash: Int
        var urlBk = url.replace("http://", "").replace("https://", "").replace("www.", "")
        indexSlash = urlBk.indexOf("/")
        if (indexSlash > 0) {
            urlBk = urlBk.substring(0, indexSlash)
        }
        return urlBk
    }

    fun toBundle(): Bundle {
        val fieldsOf = FieldAnnotations.getFieldsOf(this.javaClass)

        val bundle = Bundle()
        for (field in fieldsOf) {
            val fieldName = getFieldName(field)
            // Null values are skipped, so their keys never appear.
            val fieldValue = getFieldValue(field) ?: continue

            // Any value that is not an Int is cast to String, so a value of another type throws
            // ClassCastException.
            if (fieldValue is Int || fieldValue is Int?) {
                bundle.putInt(fieldName, fieldValue as Int)
            } else {
                bundle.putString(fieldName, fieldValue as String)
            }
        }

        TrackingLog.log("Send Event: $bundle")
        return bundle
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun validate(): ProcessEvent {
        for (field in FieldAnnotations.getFieldsOf(this::class.java)) {
            Validators.requiredValidator().validate(this, field)
            Validators.valueValidator().validate(this, field)
            Validators.keyValidator().validate(this, field)
        }
        return this
    }
}
