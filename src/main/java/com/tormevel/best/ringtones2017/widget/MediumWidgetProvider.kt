/*
 * Widget provider that redraws widget instances on update and picks one of three layouts when a
 * widget is resized. Updates go through WidgetHelper only once AppSettings reports ready; until
 * then a WidgetUpdateEvent carrying each id is posted instead. A resize stores the chosen layout
 * id and widget id in AppSettings, where ScheduleWidgetWorker later reads the widget id.
 */
package com.tormevel.best.ringtones2017.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.util.SizeF
import android.widget.RemoteViews
import app.util.TaggedLogger
import base.BaseWidgetProvider
import com.tormevel.best.ringtones2017.R
import events.WidgetUpdateEvent
import org.greenrobot.eventbus.EventBus
import settings.AppSettings

class MediumWidgetProvider : BaseWidgetProvider() {

    private val tag = "MediumWidgetProvider"

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (widgetId in appWidgetIds) {
            if (!AppSettings.getInstance().isReady()) {
                // Each pending id gets its own event, and the subscriber decides what the true
                // flag means.
                EventBus.getDefault().post(WidgetUpdateEvent(widgetId, true))
            } else {
                WidgetHelper.updateWidget(context, widgetId)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {

        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        // Minimum width is in dp. By default, above 400 selects the large layout, above 300 the
        // medium one, and anything else the small one. For densities strictly between 1.5 and 3
        // the cut-offs drop to 300 and 230. Example: minWidth 320 gives large at density 2.0 but
        // medium at density 3.0.
        var isLarge = minWidth > 400
        var isSmall = minWidth > 300

        val widgetSize = SizeF(minWidth.toFloat(), minHeight.toFloat())
        val dm = context.resources.displayMetrics

        if (dm.density > 1.5) {
            if (dm.density < 3) {
                isLarge = minWidth > 300
                isSmall = minWidth > 230
            }
        }

        TaggedLogger.logDebug(tag, ">>>>>>>>>>>>>>>> dp= ${dm.density}")

        // isLarge is tested first, and the isSmall flag selects the widget_medium layout.
        val views = if (isLarge) {
            TaggedLogger.logDebug(tag, ">>>>>>>>>>>>>>>> isLarge w= ${widgetSize.width}")
            RemoteViews(context.packageName, R.layout.widget_large)
        } else if (isSmall) {
            TaggedLogger.logDebug(tag, ">>>>>>>>>>>>>>>> isMedium w= ${widgetSize.width}")
            RemoteViews(context.packageName, R.layout.widget_medium)
        } else {
            TaggedLogger.logDebug(tag, ">>>>>>>>>>>>>>>> isSmall w= ${widgetSize.width}")
            RemoteViews(context.packageName, R.layout.widget_small)
        }
        AppSettings.getInstance().setLayoutId(views.layoutId)
        AppSettings.getInstance().setWidgetId(appWidgetId)
        // Only the chosen layout id is used; WidgetHelper.createViews builds the views that are
        // actually sent.
        appWidgetManager.updateAppWidget(appWidgetId, WidgetHelper.createViews(context, views.layoutId))
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Deleting any instance marks the widget as not added and calls WidgetHelper.clear, even
        // if other ids remain. A null context skips both steps.
        context?.let {
            AppSettings.getInstance().setWidgetAdded(false)
            WidgetHelper.clear(it)
        }
    }
}
