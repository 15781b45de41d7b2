/*
 * Wraps one Keyword in a read-only property set at construction.
 */
package app.model

import com.tormevel.best.ringtones2017.data.model.Keyword

class KeywordHolder(val keyword: Keyword)
