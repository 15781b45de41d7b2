/*
 * Holds the outcome of one notification-permission request in a plain mutable bean filled through
 * setters. The snake_case accessor names follow the field names exactly as they stand.
 */
package com.tp.tracking.model;

import com.tp.tracking.event.ConditionNotifyRequest;
import com.tp.tracking.event.StatusType;

/** What the notification-permission request records (EventTracker.trackNotifyPermission). */
public class TrackingNotifyPermission {
    /**
     * A primitive int, so it reads 0 until set, while every other field here reads null until set.
     */
    private int open_time;
    private StatusType popup_explain;
    private StatusType by_system;
    private StatusType by_setting_system;
    /**
     * The one field typed ConditionNotifyRequest; the other four non-int fields share StatusType.
     */
    private ConditionNotifyRequest condition;
    private StatusType status;

    public int getOpen_time() {
        return open_time;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public StatusType getPopup_explain() {
        return popup_explain;
    }

    public void setPopup_explain(StatusType popup_explain) {
        this.popup_explain = popup_explain;
    }

    public StatusType getBy_system() {
        return by_system;
    }

    public void setBy_system(StatusType by_system) {
        this.by_system = by_system;
    }

    public StatusType getBy_setting_system() {
        return by_setting_system;
    }

    public void setBy_setting_system(StatusType by_setting_system) {
        this.by_setting_system = by_setting_system;
    }

    public ConditionNotifyRequest getCondition() {
        return condition;
    }

    public void setCondition(ConditionNotifyRequest condition) {
        this.condition = condition;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }
}
