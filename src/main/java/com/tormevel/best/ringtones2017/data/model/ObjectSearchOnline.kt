package com.tormevel.best.ringtones2017.data.model

/**
 * One page of online search results; null when the search failed.
 */
data class ObjectSearchOnline(val objectSearchOnline: SearchKeywordResultJson?)
