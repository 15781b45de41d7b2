package com.tormevel.best.ringtones2017.ui.search

import com.tp.tracking.event.SearchType

/** A search that found nothing: its keyword and the kind of search, kept until SearchFragment tracks it. */
class SearchUnexpectedResult(val keyword: String, val source: SearchType)
