/*
 * Pairs a Ringtone with a Fragment, both fixed at construction.
 */
package app.model

import androidx.fragment.app.Fragment
import com.tormevel.best.ringtones2017.data.db.entity.Ringtone

class RingtoneTarget(val ringtone: Ringtone, val fragment: Fragment)
