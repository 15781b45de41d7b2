package settings

import android.appwidget.AppWidgetManager
import android.content.Context
import app.common.CommonUtils
import app.prefs.AppPreferencesHelper
import app.prefs.PrefStore
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.widget.WidgetHelper
import java.util.Date

/**
 * The home-screen widget's settings, in the app's preferences file: whether a widget is added, the layout
 * and widget last sized (the one ScheduleWidgetWorker refreshes), the hour of the next refresh and the
 * schedule's "tomorrow" mark with the day (yyMMdd) it was set. The first three are AppPreferencesHelper's
 * widget preferences. Ready once the widget's content (widget.zip, unpacked by MainViewModel) is in place.
 */
class AppSettings private constructor(private val context: Context) :
    PrefStore(context, "ringforandroidv3_dev2_pref") {

    private val prefs: AppPreferencesHelper
        get() = AppPreferencesHelper.getInstance()

    private var storedWidgetId by intPref("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
    private var tomorrowMark by booleanPref("scheduledForTomorrow", false)
    private var tomorrowMarkDate by stringPref("scheduledDate", "")

    fun isReady(): Boolean = WidgetHelper.hasData(context)

    fun getWidgetId(): Int = storedWidgetId

    fun setWidgetId(id: Int) {
        storedWidgetId = id
    }

    fun getLayoutId(): Int = prefs.lastLayoutWidgetSize

    fun setLayoutId(layoutId: Int) {
        prefs.lastLayoutWidgetSize = layoutId
    }

    fun isWidgetAdded(): Boolean = prefs.isWidgetAdded

    fun setWidgetAdded(added: Boolean) {
        prefs.isWidgetAdded = added
    }

    fun setNextHour(hour: Int) {
        prefs.lastSelectedTime = hour
    }

    fun isScheduledForTomorrow(): Boolean = tomorrowMark

    /** Setting the mark also records today's date, so the mark counts only on the day it was set. */
    fun setScheduledForTomorrow(tomorrow: Boolean) {
        tomorrowMark = tomorrow
        if (tomorrow) tomorrowMarkDate = CommonUtils.dateFormat.format(Date())
    }

    fun getScheduledDate(): String = tomorrowMarkDate

    companion object {
        /** A view on the running application's preferences file; it keeps nothing of its own. */
        @JvmStatic
        fun getInstance(): AppSettings = AppSettings(MainApplication.getInstance())
    }
}
