/*
 * Builds an install attribution event. init reads campaign name, source, medium and ad network
 * from TrackingPrefs at construction, falling back to unknown for missing keys, while app id,
 * country and mobile id come from the builder. build() validates the event before returning it.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Tracked
import app.tracking.TrackingPrefs

class CampaignInstallEvent private constructor(builder: Builder) :
  BaseEvent<CampaignInstallEvent.Builder>(builder) {
  
  @EventKey(key = "tp_campaign_name")
  private val campaignName: String
  
  @EventKey(key = "tp_campaign_source")
  private val campaignSource: String
  
  @EventKey(key = "tp_campaign_medium")
  private val campaignMedium: String
  
  @EventKey(key = "tp_campaign_ad_network")
  private val campaignAdNetwork: String
  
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
    // Read once per event, so an event built before TrackingPrefs is updated keeps the old
    // campaign values.
    campaignName = TrackingPrefs.getInstance().getString("utm_campaign", "unknown")
    campaignSource = TrackingPrefs.getInstance().getString("utm_source", "unknown")
    campaignMedium = TrackingPrefs.getInstance().getString("utm_medium", "unknown")
    campaignAdNetwork = TrackingPrefs.getInstance().getString("anid", "unknown")
    // Stays null when the builder setter is not called, in which case toBundle omits the key.
    appId = builder.appId
    country = builder.country
    mobileId = builder.mobileId
  }
  
  class Builder : BaseBuilder<Builder>() {
    var country: String? = null
    var mobileId: String? = null
    var appId: String? = null
    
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
     * The constructor is private, so this is the only way to create the event and validation
     * cannot be skipped.
     */
    fun build(): CampaignInstallEvent {
      val event = CampaignInstallEvent(this)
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
