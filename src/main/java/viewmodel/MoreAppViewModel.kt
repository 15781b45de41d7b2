package viewmodel

import androidx.databinding.ObservableField
import com.tormevel.best.ringtones2017.data.model.AppResponse.App

/**
 * Item model of one row of the more-apps list: the app's name and icon.
 */
class MoreAppViewModel(app: App) {
    val name = ObservableField(app.name)
    val imageUrl = ObservableField(app.images)
}
