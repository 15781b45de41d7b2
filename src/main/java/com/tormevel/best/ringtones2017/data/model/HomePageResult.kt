/*
 * Holds home page counters and two data source types whose setters limit overwriting.
 */
package com.tormevel.best.ringtones2017.data.model

import app.util.AppConstants

data class HomePageResult(
    var pageHomeCount: Int = 0,
    var isFirstShowHomePage: Boolean = false,
    var retry: Int = AppConstants.RetryResult.NOK.isRetry
) {
    /**
     * Write-once: the first non-null value stays and later sets are ignored.
     */
    var firstTypeData: AppConstants.DataSourceType? = null
        set(value) {
            field = field ?: value
        }

    /**
     * Locks once it holds DEFAULT; while firstTypeData is DEFAULT, any set stores NONE instead.
     */
    var secondTypeData: AppConstants.DataSourceType? = null
        set(value) {
            if (field == AppConstants.DataSourceType.DEFAULT) {
                return
            }
            field = value
            if (firstTypeData == AppConstants.DataSourceType.DEFAULT) {
                field = AppConstants.DataSourceType.NONE
            }
        }
}
