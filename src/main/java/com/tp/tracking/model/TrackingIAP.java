/*
 * Holds the fields of one in-app purchase event in a mutable bean that a purchase screen fills
 * through setters and hands on whole. Every field except packType reads back as null until it is
 * set.
 */
package com.tp.tracking.model;

import com.tp.tracking.event.FromIAP;
import com.tp.tracking.event.PackType;
import com.tp.tracking.event.StatusType;

/** What a purchase screen records for the IAP events (EventTracker.trackIap/trackCancelIap). */
public class TrackingIAP {
    private FromIAP fromUi;
    private StatusType saleOff;
    private StatusType abTest;
    /**
     * Starts at PackType.NONE rather than null, so a record built before any pack is chosen still
     * reports a pack type.
     */
    private PackType packType = PackType.NONE;
    private StatusType registerStatus;
    private StatusType buyStatus;
    /**
     * Boxed Integer, so null means no error code was recorded, which stays distinct from a code of
     * 0.
     */
    private Integer errorCode;
    private StatusType cancelStatus;
    /**
     * A free-form string, unlike the cancel status, which is one of the StatusType values.
     */
    private String cancelType;

    public FromIAP getFromUi() {
        return fromUi;
    }

    public void setFromUi(FromIAP fromUi) {
        this.fromUi = fromUi;
    }

    public StatusType getSaleOff() {
        return saleOff;
    }

    public void setSaleOff(StatusType saleOff) {
        this.saleOff = saleOff;
    }

    public StatusType getAbTest() {
        return abTest;
    }

    public void setAbTest(StatusType abTest) {
        this.abTest = abTest;
    }

    public PackType getPackType() {
        return packType;
    }

    public void setPackType(PackType packType) {
        this.packType = packType;
    }

    public StatusType getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(StatusType registerStatus) {
        this.registerStatus = registerStatus;
    }

    public StatusType getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(StatusType buyStatus) {
        this.buyStatus = buyStatus;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public StatusType getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(StatusType cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }
}
