/*
 * Describes a ringtone chosen for cutting, by id, name, remote url and local file. Equality
 * matches on url first and then on id. getUrl falls back to file when url is blank and stores that
 * choice in url. TypeTokens and toString carry the object to and from JSON.
 */
package com.tormevel.best.ringtones2017.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RingtoneToCut {
    private String id;
    private String name;
    private String url;
    private String file;


    /**
     * Only file keeps the "" start value; id, name and url take the arguments, which may be null.
     */
    public RingtoneToCut(String id, String name, String url) {
        this.id = "";
        this.name = "";
        this.url = "";
        this.file = "";
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public static Type getListType() {
        return new TypeToken<List<RingtoneToCut>>() {
        }.getType();

    }

    public static Type getType() {
        return new TypeToken<RingtoneToCut>() {
        }.getType();
    }

    public static RingtoneToCut newRingtone(String id, String str, String str2, String file) {
        return new RingtoneToCut(id, str, str2).file(file);
    }

    /**
     * A url match decides first; otherwise ids decide, so two entries with different urls but id
     * "7" on both sides are equal.
     */
    public boolean equals(Object obj) {
        if (super.equals(obj)) return true;
        if (obj instanceof RingtoneToCut) {
            if (url != null && url.equals(((RingtoneToCut) obj).url)) return true;
            return getId() != null && getId().equals(((RingtoneToCut) obj).getId());
        }
        return false;
    }

    public RingtoneToCut file(String str) {
        this.file = str;
        return this;
    }

    public String getFile() {
        return this.file;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Writes file into url when url is blank. Once file is non-empty, that copy sticks and later
     * changes to file no longer show here.
     */
    public String getUrl() {
        if (this.url == null || this.url.isEmpty()) {
            this.url = this.file;
        }
        return this.url;
    }

    /**
     * True when url or file is non-empty; both null or "" gives false.
     */
    public boolean isRingtone() {
        return (this.url == null || this.url.isEmpty()) && (this.file == null || this.file.isEmpty()) ? false : true;
    }

    public RingtoneToCut name(String str) {
        this.name = str;
        return this;
    }

    /**
     * Same effect as file(String); neither one touches url.
     */
    public RingtoneToCut setFile(String str) {
        this.file = str;
        return this;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String toString() {
        return new Gson().toJson(this, getType());
    }
}
