/*
 * Holds one notification entry with eight string fields; type starts as "normal", both time fields
 * start as "", and the rest start as null. The copy constructor copies all eight fields through
 * the setters. Setters return this for chaining, and toString renders the entry as JSON via Gson.
 */
package com.tormevel.best.ringtones2017.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Notify {
    private String name;
    private String type = "normal";
    private String time = "";
    private String timeOrigin = "";
    private String description;
    private String objectId;
    private String id;
    private String countries;

    public Notify() {
    }

    /**
     * A null source leaves the new entry with its initial values (type "normal", empty times)
     * instead of throwing.
     */
    public Notify(Notify notify) {
        if (notify != null) {
            setId(notify.getId());
            setType(notify.getType());
            setDescription(notify.getDescription());
            setObjectId(notify.getObjectId());
            setCountries(notify.getCountries());
            setTime(notify.getTime());
            setTimeOrigin(notify.getTimeOrigin());
            setName(notify.getName());
        }
    }

    /**
     * Not called getType as in the sibling models, because getType here already returns the type
     * field.
     */
    public static Type getFlType() {
        return new TypeToken<Notify>() {
        }.getType();
    }

    public String getCountries() {
        return this.countries;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimeOrigin() {
        return this.timeOrigin;
    }

    public String getType() {
        return this.type;
    }

    public Notify setCountries(String countries) {
        this.countries = countries;
        return this;
    }

    public Notify setDescription(String description) {
        this.description = description;
        return this;
    }

    public Notify setId(String id) {
        this.id = id;
        return this;
    }

    public Notify setName(String name) {
        this.name = name;
        return this;
    }

    public Notify setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public Notify setTime(String time) {
        this.time = time;
        return this;
    }

    public Notify setTimeOrigin(String timeOrigin) {
        this.timeOrigin = timeOrigin;
        return this;
    }

    public Notify setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Serialises with the explicit Notify type from getFlType, so every field of this class is
     * written, including the time strings.
     */
    public String toString() {
        return new Gson().toJson(this, getFlType());
    }
}
