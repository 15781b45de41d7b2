package base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tormevel.best.ringtones2017.widget.ScheduleWidgetWorker
import settings.AppSettings

/**
 * Base of the app's widget providers. The first widget placed marks the widget added. When a widget's
 * size is set (its subclass stores that widget's id and layout first), the refresh schedule starts over
 * for it: ScheduleWidgetWorker runs at once and then enqueues itself for each next hour.
 */
open class BaseWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppSettings.getInstance().setWidgetAdded(true)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val workManager = WorkManager.getInstance(context)
        // Every request of the worker carries its class name as a tag, so one chain runs at a time.
        workManager.cancelAllWorkByTag(ScheduleWidgetWorker::class.java.name)
        workManager.enqueue(OneTimeWorkRequest.from(ScheduleWidgetWorker::class.java))
    }
}
