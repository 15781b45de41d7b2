/*
 * Builds a conversion event that carries a value and a currency; build() constructs the event and
 * then runs validate().
 */
package com.tp.tracking.event

import annotations.SecondaryAnnotation as Required
import annotations.PrimaryAnnotation as TrackingField

class ConversionEvent private constructor(builder: Builder) :
    BaseEvent<ConversionEvent.Builder>(builder) {

    companion object {
        fun builder(): Builder = Builder()
    }

    @Required
    @TrackingField(key = "currency")
    private var currency: String?

    @TrackingField(key = "value")
    private var value: Double?

    init {
        value = builder.valueAds
        currency = builder.currency
        // A null, empty or whitespace-only currency falls back to "USD", so currency("  ") becomes
        // "USD" while value stays as given or null.
        if (currency.isNullOrBlank()) {
            currency = "USD"
        }
    }

    class Builder : BaseBuilder<Builder>() {
        var currency: String? = null
        var valueAds: Double? = null

        fun currency(currency: String) = apply {
            this.currency = currency
        }

        fun value(d: Double) = apply {
            this.valueAds = d
        }

        fun build() = ConversionEvent(this).apply {
            validate()
        }
    }
}
