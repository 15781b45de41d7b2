/*
 * Records an ad impression together with install campaign attribution. The builder does not set
 * the campaign fields: init reads them from TrackingPrefs at construction, so each event holds the
 * values stored at build() time. Currency is always DEFAULT_CURRENCY, and the remaining fields are
 * copied from the builder before validate() runs.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Tracked
import app.tracking.TrackingPrefs

class AdsImpressionInfoEvent private constructor(builder: Builder) :
  BaseEvent<AdsImpressionInfoEvent.Builder>(builder) {
  
  @EventKey(key = "tp_campaign_name")
  private val campaignName: String
  
  @EventKey(key = "tp_campaign_source")
  private val campaignSource: String
  
  @EventKey(key = "tp_campaign_medium")
  private val campaignMedium: String
  
  @EventKey(key = "tp_campaign_ad_network")
  private val campaignAdNetwork: String
  
  @EventKey(key = "tp_ads_type")
  @Tracked
  private val adType: AdsType
  
  @EventKey(key = "tp_currency")
  private val currency: String
  
  @EventKey(key = "tp_impression_rev")
  private val impressionRevenue: Long?
  
  @EventKey(key = "tp_event_order")
  @Tracked
  private var eventOder: Int
  
  @EventKey(key = "tp_app_id")
  @Tracked
  private var appId: String?
  
  @EventKey(key = "tp_country")
  @Tracked
  private var country: String?
  
  @EventKey(key = "tp_mobile_id")
  @Tracked
  private var mobileId: String?
  
  init {
    // Each missing preference key falls back to the literal unknown.
    campaignName = TrackingPrefs.getInstance().getString("utm_campaign", "unknown")
    campaignSource = TrackingPrefs.getInstance().getString("utm_source", "unknown")
    campaignMedium = TrackingPrefs.getInstance().getString("utm_medium", "unknown")
    campaignAdNetwork = TrackingPrefs.getInstance().getString("anid", "unknown")
    // Fixed to DEFAULT_CURRENCY, which is USD, because the builder offers no way to change it.
    currency = DEFAULT_CURRENCY
    appId = builder.appId
    country = builder.country
    mobileId = builder.mobileId
    impressionRevenue = builder.impressionRevenue
    adType = builder.adType
    eventOder = builder.eventOder
  }
  
  class Builder : BaseBuilder<Builder>() {
    var adType: AdsType = AdsType.BANNER
    /**
     * Defaults to 0 rather than null, so tp_impression_rev is sent as a Long 0 when the setter is
     * never called.
     */
    var impressionRevenue: Long? = 0
    var eventOder: Int = 0
    var country: String? = null
    var mobileId: String? = null
    var appId: String? = null
    
    fun adsType(adsType: AdsType): Builder {
      adType = adsType
      return this
    }
    
    /**
     * Takes a Long, so toBundle stores it with putLong rather than putDouble.
     */
    fun impressionRevenue(impressionRevenue: Long): Builder {
      this.impressionRevenue = impressionRevenue
      return this
    }
    
    fun eventOrder(eventOder: Int): Builder {
      this.eventOder = eventOder
      return this
    }
    
    fun appId(appId: String): Builder {
      this.appId = appId
      return this
    }
    
    fun country(country: String): Builder {
      this.country = country
      return this
    }
    
    fun mobileId(mobileId: String): Builder {
      this.mobileId = mobileId
      return this
    }
    
    /**
     * This constructor call reads the campaign values from TrackingPrefs, and the event is then
     * validated.
     */
    fun build(): AdsImpressionInfoEvent {
      val event = AdsImpressionInfoEvent(this)
      event.validate()
      return event
    }
  }
  
  companion object {
    fun builder(): Builder {
      return Builder()
    }
  }
}
