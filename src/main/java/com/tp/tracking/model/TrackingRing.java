/*
 * Holds one ringtone's identity, its place in a list, the screen it came from and its play or
 * download facts in a mutable bean filled through setters. The class does no checking of its own,
 * so any combination of set and unset fields can be handed on.
 */
package com.tp.tracking.model;

import com.tp.tracking.event.ContentType;
import com.tp.tracking.event.PlayStateType;
import com.tp.tracking.event.SetRingType;
import com.tp.tracking.event.StatusType;
import com.tp.tracking.event.UIType;

/** The ringtone facts a play, download or setting event is built from (EventTracker.trackPlay/trackDownload/trackSetting). */
public class TrackingRing {
    private String id;
    private String storage;
    /**
     * A boxed Integer that stays null until set; it is a plain field with no tie to
     * Object.hashCode, which this class does not override.
     */
    private Integer hashCode;
    private String hometype;
    private String datatype;
    /**
     * ringindex and pageindex are primitives that read 0 when never set, so an unset position
     * looks the same as the first row or first page.
     */
    private int ringindex;
    private int pageindex;
    private UIType fromUI;
    private StatusType retryPlay;
    private StatusType retryDown;
    /**
     * Primitive int that reads 0 until set; this class fixes no unit for it.
     */
    private int waitingTimeDown;
    /**
     * isVip and inDetail start at NOK rather than null, so an event built without setting them
     * reports both as not OK.
     */
    private StatusType isVip = StatusType.NOK;
    private ContentType contentType;
    private String ringInGroup;
    private StatusType inDetail = StatusType.NOK;
    private PlayStateType playState;
    /**
     * Boxed Boolean with three states: null when never set, then true or false.
     */
    private Boolean isOnline;
    private SetRingType setRingType;
    /**
     * currentPosition, duration and loadingTime are boxed, so null marks a value never recorded,
     * as opposed to a recorded 0.
     */
    private Integer currentPosition;
    private Integer duration;
    private Long loadingTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public Integer getHashCode() {
        return hashCode;
    }

    public void setHashCode(Integer hashCode) {
        this.hashCode = hashCode;
    }

    public String getHometype() {
        return hometype;
    }

    public void setHometype(String hometype) {
        this.hometype = hometype;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public int getRingindex() {
        return ringindex;
    }

    public void setRingindex(int ringindex) {
        this.ringindex = ringindex;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public UIType getFromUI() {
        return fromUI;
    }

    public void setFromUI(UIType fromUI) {
        this.fromUI = fromUI;
    }

    public StatusType getRetryPlay() {
        return retryPlay;
    }

    public void setRetryPlay(StatusType retryPlay) {
        this.retryPlay = retryPlay;
    }

    public StatusType getRetryDown() {
        return retryDown;
    }

    public void setRetryDown(StatusType retryDown) {
        this.retryDown = retryDown;
    }

    public int getWaitingTimeDown() {
        return waitingTimeDown;
    }

    public void setWaitingTimeDown(int waitingTimeDown) {
        this.waitingTimeDown = waitingTimeDown;
    }

    public StatusType getIsVip() {
        return isVip;
    }

    public void setIsVip(StatusType isVip) {
        this.isVip = isVip;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getRingInGroup() {
        return ringInGroup;
    }

    public void setRingInGroup(String ringInGroup) {
        this.ringInGroup = ringInGroup;
    }

    public StatusType getInDetail() {
        return inDetail;
    }

    public void setInDetail(StatusType inDetail) {
        this.inDetail = inDetail;
    }

    public PlayStateType getPlayState() {
        return playState;
    }

    public void setPlayState(PlayStateType playState) {
        this.playState = playState;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public SetRingType getSetRingType() {
        return setRingType;
    }

    public void setSetRingType(SetRingType setRingType) {
        this.setRingType = setRingType;
    }

    public Integer getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Integer currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(Long loadingTime) {
        this.loadingTime = loadingTime;
    }
}
