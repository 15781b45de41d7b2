/*
 * Models one ringtone with a url, an optional local file, and playback state (status, position,
 * duration, loading time). Identity rests on code, an int that buildCode caches from
 * url.hashCode(); equals, hashCode and clone all go through it. An online flag starts true, and
 * setFile clears it when a non-empty file is given. Builder-style methods return this for
 * chaining, and TypeTokens plus toString move instances to and from JSON.
 */
package com.tormevel.best.ringtones2017.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Ringtone {
    private String id = "";
    private String name = "";
    private String title = "";
    private String url = "";
    private String file = "";
    private String status = "stop";
    private boolean online = true;
    private boolean isFavorite = false;
    private boolean isZing = false;
    /**
     * Boxed Integer, but setIndex takes an int and autoboxes it.
     */
    private Integer index = 0;

    /**
     * 0 means not yet computed; buildCode fills this in and then keeps it.
     */
    private int code = 0;
    private int duration = 1;
    private int currentPosition = -1;

    private boolean isLoading = false;
    /**
     * -1 until the first load. While loading it holds the start time in ms; after
     * setLoading(false) it holds the elapsed ms.
     */
    private long loadingTime = -1L;


    public Ringtone() {
    }

    /**
     * Computes code right away from the given url.
     */
    public Ringtone(String str, String str2) {
        this.name = str;
        this.url = str2;
        buildCode();
    }

    public static Type getListType() {
        return new TypeToken<List<Ringtone>>() {
        }.getType();

    }

    public static Type getType() {
        return new TypeToken<Ringtone>() {
        }.getType();
    }

    public static Ringtone newRingtone(String str) {
        return newRingtone(str, str, "");
    }

    /**
     * str is the id, str2 the name and str3 the url. newRingtone(str) uses str as both id and name
     * with url "", and since "".hashCode() is 0, code stays at 0.
     */
    public static Ringtone newRingtone(String str, String str2, String str3) {
        Ringtone ringtone = new Ringtone(str2, str3).id(str).online(true);
        ringtone.status = "stop";
        return ringtone;
    }

    /**
     * Computes the code only while it is 0. Once set, later url changes, including through path,
     * leave it as it was. A url whose hash is 0 leaves code at 0, so it is hashed again on every
     * call.
     */
    public int buildCode() {
        if (code == 0 && url != null) {
            code = url.hashCode();
        }
        return code;
    }

    /**
     * The copy takes its code from this.hashCode(), which is this ringtone's code, so the copy
     * equals the source.
     */
    public Ringtone clone() {
        // Copies id, name (via getName), url, the online flag and file. Status, favorite, zing,
        // index, position, duration and loading fields go back to their defaults.
        Ringtone online = Ringtone.newRingtone(id, getName(), url).online(this.online);
        online.file(file);
        online.code = this.hashCode();
        return online;
    }


    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) return true;
        if (obj instanceof Ringtone) {
            // A positive code compares codes only, so two different urls with the same hash count
            // as equal. A zero or negative code (for example a url hashing to -5) falls back to
            // comparing url text.
            if (buildCode() > 0)
                return code == ((Ringtone) obj).buildCode();
            return url != null && url.equals(((Ringtone) obj).url);
        }
        return false;
    }

    public Ringtone favorite(boolean b) {
        this.isFavorite = b;
        return this;
    }

    public boolean favorite() {
        return this.isFavorite;
    }

    public Ringtone file(String str) {
        this.file = str;
        return this;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getFile() {
        return this.file;
    }

    public String getId() {
        return this.id;
    }

    public Integer getIndex() {
        return this.index;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    /**
     * Falls back to title when name is null or empty. The title(String) builder writes name, not
     * title, and title starts as "".
     */
    public String getName() {
        return (name != null && !name.isEmpty()) ? this.name : title;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Must agree with equals. The code is returned as is, so equal urls give equal hashes.
     */
    @Override
    public int hashCode() {
        return buildCode();
    }

    public Ringtone id(String str) {
        this.id = str;
        return this;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isOnline() {
        return this.online;
    }

    /**
     * True when either url or file is non-empty; url "" with file "/a.mp3" gives true, and both
     * blank gives false.
     */
    public boolean isRingtone() {
        return (this.url == null || this.url.isEmpty()) && (this.file == null || this.file.isEmpty()) ? false : true;
    }

    public boolean isZing() {
        return this.isZing;
    }

    public Ringtone online(boolean z) {
        this.online = z;
        return this;
    }

    /**
     * Calls buildCode after replacing url, but an instance whose code is already non-zero keeps
     * its old code.
     */
    public Ringtone path(String str) {
        this.url = str;
        buildCode();
        return this;
    }

    public void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    public void setDuration(int i) {
        this.duration = i;
    }

    /**
     * Unlike file(String), a non-empty path here also marks the ringtone offline; null or ""
     * leaves the online flag as it is.
     */
    public Ringtone setFile(String str) {
        this.file = str;
        if (!(str == null || TextUtils.isEmpty(str))) {
            this.online = false;
        }
        return this;
    }

    public void setId(String str) {
        this.id = str;
    }

    public Ringtone setIndex(int i) {
        this.index = i;
        return this;
    }

    /**
     * Passing true stamps the start time; passing false after a timed load replaces it with the
     * elapsed time, e.g. start 1000 and stop 1600 gives 600. A second true restarts the clock. A
     * second false keeps the first duration, because isLoading is already false.
     */
    public Ringtone setLoading(boolean isLoading) {
        if (isLoading) {
            loadingTime = System.currentTimeMillis();
        } else if (this.isLoading && loadingTime > 0) {
            loadingTime = System.currentTimeMillis() - loadingTime;
        }
        this.isLoading = isLoading;
        return this;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setOnline(boolean z) {
        this.online = z;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setZing(boolean z) {
        this.isZing = z;
    }

    /**
     * Sets name, so getName returns this value.
     */
    public Ringtone title(String str) {
        this.name = str;
        return this;
    }

    public String toString() {
        return new Gson().toJson(this, getType());
    }

    public Ringtone zing(boolean z) {
        this.isZing = z;
        return this;
    }
}
