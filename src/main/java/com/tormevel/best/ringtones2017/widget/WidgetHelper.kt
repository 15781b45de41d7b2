package com.tormevel.best.ringtones2017.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.model.WidgetInfo
import com.tormevel.best.ringtones2017.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import settings.AppSettings
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The home-screen widget's content. MainViewModel unpacks widget.zip (from urlWidgetStorage) into the
 * cache: widget/widget.json, a list of WidgetInfo, and the pictures it names (paths under widget/). Each
 * entry stands for an hour of the day (time): from that hour until the next entry's, the widget shows the
 * entry's background and title for its size (widget_small, widget_medium, widget_large), and a tap opens
 * the app with the entry's name as search key (MainActivity.clickWidgetOpenCate opens the collection of
 * that hashtag). ScheduleWidgetWorker redraws the widget at each of these hours.
 */
object WidgetHelper {

    private const val DIR = "widget"
    private const val DATA_FILE = "widget.json"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The screen a tap on the widget opens, as the schedule's requests name it. */
    private var openActivity: Class<*> = MainActivity::class.java

    fun scope(): CoroutineScope = scope

    fun hasData(context: Context): Boolean = File(File(context.cacheDir, DIR), DATA_FILE).exists()

    /** The entries of widget.json that name an hour, by hour; none while it is missing or unreadable. */
    private fun getWidgets(context: Context): List<WidgetInfo> {
        val file = File(File(context.cacheDir, DIR), DATA_FILE)
        if (!file.exists()) return emptyList()
        return try {
            Gson().fromJson<List<WidgetInfo?>>(file.readText(), WidgetInfo.listType)
                .orEmpty().filterNotNull().filter { it.time != null }.sortedBy { it.time }
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    /** The entry shown now: the last whose hour has come; before the first hour, the day's last entry. */
    private fun current(context: Context): WidgetInfo? {
        val widgets = getWidgets(context)
        val hour = LocalTime.now().hour
        return widgets.lastOrNull { it.time!! <= hour } ?: widgets.lastOrNull()
    }

    /** The entries' hours, ascending: the times ScheduleWidgetWorker redraws the widget. */
    fun getScheduleTimes(): List<LocalTime> =
        getWidgets(MainApplication.getInstance()).map { LocalTime.of(it.time!!, 0) }.distinct()

    /** The name of what the widget shows now, or the app's name while there is no content. */
    fun getName(): String {
        val context = MainApplication.getInstance()
        return current(context)?.name ?: context.getString(R.string.app_name)
    }

    fun createViews(context: Context, layoutId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        val info = current(context)
        if (info != null) {
            val (background, title) = when (layoutId) {
                R.layout.widget_large -> info.backgroundLarge to info.titleLarge
                R.layout.widget_small -> info.backgroundSmall to info.titleSmall
                else -> info.backgroundMedium to info.titleMedium
            }
            title?.let { views.setTextViewText(R.id.txt_widget_title, it) }
            background?.let { File(File(context.cacheDir, DIR), it) }?.takeIf { it.exists() }
                ?.let { BitmapFactory.decodeFile(it.path) }
                ?.let { views.setImageViewBitmap(R.id.img_widget_background, it) }
        }
        val intent = Intent(context, openActivity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        info?.name?.let { intent.putExtra("searchKey", it) }
        views.setOnClickPendingIntent(R.id.layout_widget, PendingIntent.getActivity(
            context, layoutId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        return views
    }

    /** Draws the widget with the layout stored for it (AppSettings); an invalid id draws nothing. */
    fun updateWidget(context: Context, appWidgetId: Int) {
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
        val layoutId = AppSettings.getInstance().getLayoutId().takeIf { it != 0 } ?: R.layout.widget_medium
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, createViews(context, layoutId))
    }

    /**
     * The next run of the schedule, at ScheduleWidgetWorker.computeNextTime(); none once the widget is
     * removed or there is no hour to run at.
     */
    fun createWorkRequest(appWidgetId: Int, tag: String, activity: Class<*>): OneTimeWorkRequest? {
        openActivity = activity
        if (!AppSettings.getInstance().isWidgetAdded() || getScheduleTimes().isEmpty()) return null
        val next = ScheduleWidgetWorker.computeNextTime() ?: return null
        return OneTimeWorkRequestBuilder<ScheduleWidgetWorker>()
            .setInitialDelay(Duration.between(LocalDateTime.now(), next))
            .addTag(tag)
            .setInputData(workDataOf(AppWidgetManager.EXTRA_APPWIDGET_ID to appWidgetId))
            .build()
    }

    /** Stops the refresh schedule: the widget is gone. */
    fun clear(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(ScheduleWidgetWorker::class.java.name)
    }
}
