package com.tp.tracking.event

import annotations.PrimaryAnnotation as EventKey
import annotations.SecondaryAnnotation as Optional

/**
 * Holds a notification event whose fields are each tagged by an EventKey string, with appId,
 * country, mobileId and event order also tagged Optional. A Builder from builder() collects the
 * values through chained setters. build passes it to the private constructor, which copies each
 * value once, and then calls validate. The message is the only field that can't be null, because
 * the builder supplies a default for it.
 */
class NotifyEvent private constructor(builder: Builder) : BaseEvent<NotifyEvent.Builder>(builder) {

    @EventKey(key = "tp_ntf_message")
    private var notifyMessage: String = builder.notifyMessage

    @EventKey(key = "tp_ntf_type")
    private val notifyType: NOTIFY_TYPE? = builder.notifyType

    @EventKey(key = "tp_ntf_from")
    private val notifyFrom: NOTIFY_FROM? = builder.notifyFrom

    @EventKey(key = "tp_app_id")
    @Optional
    private var appId: String? = builder.appId

    @EventKey(key = "tp_ntf_action")
    private val notifyAction: NOTIFY_ACTION? = builder.notifyAction

    @EventKey(key = "tp_country")
    @Optional
    private var country: String? = builder.country

    @EventKey(key = "tp_mobile_id")
    @Optional
    private var mobileId: String? = builder.mobileId

    @EventKey(key = "tp_range_age")
    private var age: AgeUser? = builder.ageUser

    @EventKey(key = "tp_event_order")
    @Optional
    private var eventOder: Int = builder.eventOder

    class Builder : BaseBuilder<Builder>() {

        /**
         * Defaults to "N", so the message key still gets a non-null value when notifyMessage is
         * never called.
         */
        var notifyMessage: String = "N"
        var notifyType: NOTIFY_TYPE? = null
        var notifyFrom: NOTIFY_FROM? = null
        var appId: String? = null
        var notifyAction: NOTIFY_ACTION? = null
        var country: String? = null
        var mobileId: String? = null
        var ageUser: AgeUser? = null
        var eventOder: Int = 0

        /**
         * AGE_NONE is ignored, keeping any age set before it or null on a fresh builder; writing
         * the public ageUser var bypasses this check.
         */
        fun ageUser(ageUser: AgeUser): Builder {
            if (ageUser != AgeUser.AGE_NONE)
                this.ageUser = ageUser

            return this
        }

        fun notifyMessage(notifyMessage: String): Builder {
            this.notifyMessage = notifyMessage

            return this
        }

        fun notifyType(type: NOTIFY_TYPE): Builder {
            notifyType = type

            return this
        }

        fun notifyFrom(from: NOTIFY_FROM): Builder {
            notifyFrom = from

            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId

            return this
        }

        fun notifyAction(action: NOTIFY_ACTION): Builder {
            notifyAction = action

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
         * Only way to get an instance; validate runs on the new event before it is returned, and
         * setters called afterwards don't reach this event.
         */
        fun build(): NotifyEvent {
            val event = NotifyEvent(this)

            event.validate()

            return event
        }

        /**
         * Declared after build but used before it like the other setters; only calls made before
         * build are copied.
         */
        fun eventOrder(eventOder: Int): Builder {
            this.eventOder = eventOder

            return this
        }
    }

    companion object {

        fun builder(): Builder {
            return Builder()
        }
    }
}
