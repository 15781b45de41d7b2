package com.tormevel.best.ringtones2017.data.model

/**
 * Where a tapped item stands on screen (left, top, width, height in pixels); the detail screen opens from it.
 */
data class Coordinate(val x: Int, val y: Int, val width: Int, val height: Int)
