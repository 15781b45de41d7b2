/*
 * Each LoadParams, copies included, gets a new LoadHolder, and equality ignores it.
 */
package app.ads2

data class LoadParams(val appRequest: AppRequest, val isCacheRequest: Boolean, val bannerHeight: Int?, val bannerWidth: Int?) {
    val holder = LoadHolder()
   }
