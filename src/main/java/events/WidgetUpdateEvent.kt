package events

import android.appwidget.AppWidgetManager

/**
 * Posted when a home-screen widget is to be drawn but cannot be yet: by MediumWidgetProvider with the
 * widget's id while AppSettings is not ready, and by DialogAddWidget (no id) where the launcher cannot pin
 * a widget.
 */
class WidgetUpdateEvent(val id: Int = AppWidgetManager.INVALID_APPWIDGET_ID, val force: Boolean = false)
