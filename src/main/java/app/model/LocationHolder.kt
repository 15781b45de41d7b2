/*
 * Pairs a String name with a Coordinate, both read-only.
 */
package app.model

import com.tormevel.best.ringtones2017.data.model.Coordinate

class LocationHolder(val name: String, val coordinate: Coordinate)
