package views

import android.view.View
import com.tormevel.best.ringtones2017.data.model.Coordinate

/** Where [view] stands on the screen: its top-left corner and its size. */
fun getScreenLocation(view: View): Coordinate {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Coordinate(location[0], location[1], view.width, view.height)
}
