/*
 * Ad formats. BaseEvent writes an entry's value string under tp_ads_type by reflectively invoking
 * the enum's generated getValue() getter.
 */
package com.tp.tracking.event

enum class AdsType(val value: String) {
  REWARDED("Rewarded"),
  REWARDED_INTER("RewardedInter"),
  REWARDED_REALTIME("RewardedRealTime"),
  REWARDED_APPLOVIN("RewardedAppLovin"),
  INTER("Inter"),
  INTER_REALTIME("InterRealTime"),
  INTER_APPLOVIN("InterAppLovin"),
  BANNER("Banner"),
  BANNER_APPLOVIN("BannerAppLovin"),
  OPEN_ADS("Open"),
  NATIVE("Native"),
  NATIVE_APPLOVIN("NativeAppLovin");
  
  companion object {
    fun getValue(adsType: AdsType): String {
      return adsType.value
    }
  }
}
