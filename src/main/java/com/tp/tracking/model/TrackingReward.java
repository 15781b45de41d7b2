/*
 * Holds the facts of one rewarded-ad showing in a mutable bean filled through setters before the
 * event is built.
 */
package com.tp.tracking.model;

import com.tp.tracking.event.PopUpReward;
import com.tp.tracking.event.StatusType;
import com.tp.tracking.event.UIType;

/** What a rewarded ad records for the reward event (EventTracker.trackRewardAd). */
public class TrackingReward {
    private String adUnit;
    private PopUpReward inPopup;
    /**
     * approve and status both start at NOK, so a reward never marked otherwise reads as not OK;
     * unlock has no default and stays null.
     */
    private StatusType approve = StatusType.NOK;
    private StatusType status = StatusType.NOK;
    /**
     * Typed UIType, the same type TrackingRing uses for the screen a ringtone came from.
     */
    private UIType adPosition;
    private StatusType unlock;

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public PopUpReward getInPopup() {
        return inPopup;
    }

    public void setInPopup(PopUpReward inPopup) {
        this.inPopup = inPopup;
    }

    public StatusType getApprove() {
        return approve;
    }

    public void setApprove(StatusType approve) {
        this.approve = approve;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }

    public UIType getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(UIType adPosition) {
        this.adPosition = adPosition;
    }

    public StatusType getUnlock() {
        return unlock;
    }

    public void setUnlock(StatusType unlock) {
        this.unlock = unlock;
    }
}
