/*
 * Maps content kinds to the strings that get tracked, and these differ from the constant names,
 * for example DATA_PRO sends "RingPro".
 */
package com.tp.tracking.event

enum class ContentType(val value: String) {
    ADS("Ads"),
    DATA_PRO("RingPro"),
    DATA_SITE("RingSite"),
    RING_HASHTAG("RingHashtag"),
    RING_AI("RingAI");

    companion object {
        fun getValue(appType: ContentType): String {
            return appType.value
        }
    }
}
