/*
 * Carries one ad-related tracking event. Callers fill an AdsEvent.Builder through chained setters
 * or its public vars. build() constructs the event, whose init copies each builder value into an
 * annotated private field, and then runs BaseEvent.validate(). toBundle() later reads those fields
 * by reflection and writes each non-null one under its EventKey key, so builder fields left null,
 * such as adPosition or adIndex, add no key.
 */
package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Tracked

class AdsEvent private constructor(builder: Builder) : BaseEvent<AdsEvent.Builder>(builder) {
  
  /**
   * The fields have no getters; BaseEvent finds them through their EventKey annotation and reads
   * them with KProperty1.call after making them accessible.
   */
  @EventKey(key = "tp_ads_unit_id")
  @Tracked
  private val adsUnit: String?
  
  @EventKey(key = "tp_ads_type")
  @Tracked
  private val adType: AdsType
  
  @EventKey(key = "tp_first_show")
  private var firstShow: StatusType?
  
  @EventKey(key = "tp_request_ads")
  private var requestAds: StatusType?
  
  @EventKey(key = "tp_code_status")
  private var codeStatus: Int?
  
  @EventKey(key = "tp_ad_position")
  private var adPosition: UIType?
  
  @EventKey(key = "tp_ad_index")
  private var adIndex: Int?
  
  @EventKey(key = "tp_isload")
  @Tracked
  private val isLoadAd: StatusType
  
  @EventKey(key = "tp_show")
  @Tracked
  private val showStatus: StatusType
  
  @EventKey(key = "tp_content_type")
  @Tracked
  private val contentType: ContentType
  
  @EventKey(key = "tp_app_id")
  @Tracked
  private var appId: String?
  
  @EventKey(key = "tp_country")
  @Tracked
  private var country: String?
  
  @EventKey(key = "tp_mobile_id")
  @Tracked
  private var mobileId: String?
  
  @EventKey(key = "tp_range_age")
  private var age: AgeUser?
  
  @EventKey(key = "tp_event_order")
  @Tracked
  private var eventOder: Int
  
  /**
   * Builder values are read once here, so changing the builder after build() does not alter this
   * event, and building again yields a separate event.
   */
  init {
    adsUnit = builder.adsUnit
    isLoadAd = builder.isLoadAds
    showStatus = builder.showAds
    adType = builder.adType
    contentType = builder.contentType
    codeStatus = builder.codeStatus
    appId = builder.appId
    country = builder.country
    mobileId = builder.mobileId
    age = builder.ageUser
    eventOder = builder.eventOder
    requestAds = builder.requestAd
    adPosition = builder.adPosition
    firstShow = builder.firstShow
    adIndex = builder.adIndex
  }
  
  /**
   * The non-null enum fields start at StatusType.NULL, AdsType.BANNER or ContentType.ADS. These
   * are constants, not Kotlin null, so their keys still reach the bundle when the setters are
   * never called.
   */
  class Builder : BaseBuilder<Builder>() {
    var adsUnit: String? = null
    var codeStatus: Int? = null
    var contentType: ContentType = ContentType.ADS
    var isLoadAds: StatusType = StatusType.NULL
    var showAds: StatusType = StatusType.NULL
    var adType: AdsType = AdsType.BANNER
    var adPosition: UIType? = null
    var firstShow: StatusType? = null
    /**
     * The type is inferred as non-null StatusType, so unlike firstShow it cannot be cleared to
     * null.
     */
    var requestAd = StatusType.NULL
    var appId: String? = null
    var country: String? = null
    var mobileId: String? = null
    var ageUser: AgeUser? = null
    var eventOder: Int = 0
    var adIndex: Int? = null
    
    fun adsType(adsType: AdsType): Builder {
      adType = adsType
      return this
    }
    
    fun adsUnit(adsUnit: String): Builder {
      this.adsUnit = adsUnit
      return this
    }
    
    fun loadAd(loadStatus: StatusType): Builder {
      isLoadAds = loadStatus
      return this
    }
    
    fun showAds(displayStatus: StatusType): Builder {
      showAds = displayStatus
      return this
    }
    
    fun firstShow(firstShow: StatusType?): Builder {
      this.firstShow = firstShow
      return this
    }
    
    fun requestAd(requestAd: StatusType): Builder {
      this.requestAd = requestAd
      return this
    }
    
    fun codeStatus(codeStatus: Int?): Builder {
      this.codeStatus = codeStatus
      return this
    }
    
    fun adPosition(adPosition: UIType?): Builder {
      this.adPosition = adPosition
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
    
    fun ageUser(ageUser: AgeUser?): Builder {
      // AGE_NONE is ignored and leaves the previous value in place, which is null by default, so
      // tp_range_age is omitted. A null argument is not AGE_NONE and does clear the field.
      if (ageUser != AgeUser.AGE_NONE)
        this.ageUser = ageUser
      return this
    }
    
    /**
     * Stored as eventOder; when this is never called, the default 0 is sent as an Int.
     */
    fun eventOrder(eventOder: Int): Builder {
      this.eventOder = eventOder
      return this
    }
    
    fun adIndex(adIndex: Int?): Builder {
      this.adIndex = adIndex
      return this
    }
    
    /**
     * Validation runs on every built event before the caller receives it.
     */
    fun build(): AdsEvent {
      val event = AdsEvent(this)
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
