/*
 * Holds widget display data, with backgrounds and titles in three sizes, and supplies Gson
 * reflection Types for parsing one item or a list.
 */
package com.tormevel.best.ringtones2017.data.model

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class WidgetInfo(
        var typeId: Int = 0,
        var time: Int? = null,
        var imageThumbnail: String? = null,
        var backgroundLarge: String? = null,
        var backgroundMedium: String? = null,
        var backgroundSmall: String? = null,
        var name: String? = null,
        var titleSmall: String? = null,
        var titleMedium: String? = null,
        var titleLarge: String? = null
) {
    companion object {
        /**
         * Each access creates a new anonymous TypeToken subclass, which keeps the generic argument
         * available at runtime.
         */
        val type: Type
            get() = object : TypeToken<WidgetInfo?>() {}.type
        val listType: Type
            get() = object : TypeToken<List<WidgetInfo?>?>() {}.type
    }
}
