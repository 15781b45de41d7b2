/*
 * Holds one collection record, with Gson TypeTokens for a single record and for a list, and
 * toString renders the record as JSON. Two records are equal when either their ids or their
 * hashtags match, so a record known only by hashtag can still match one that also carries an id;
 * hashCode is kept constant to stay within that loose rule.
 */
package com.tormevel.best.ringtones2017.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Collection {
    private String id;
    private String name;
    private String hashtag;
    private String ntfTitle;


    /**
     * Either key alone is enough: id "1" with hashtag "x" equals id "2" with hashtag "x". A null
     * id or hashtag on this side skips that test instead of failing.
     */
    public boolean equals(Object obj) {
        if (super.equals(obj)) return true;
        if (obj instanceof Collection) {
            if (id != null && id.equals(((Collection) obj).id)) return true;
            if (hashtag != null && hashtag.equals(((Collection) obj).hashtag)) return true;
        }
        return false;
    }


    /**
     * The anonymous TypeToken subclass keeps the generic List<Collection> at runtime, so Gson can
     * rebuild a typed list despite erasure.
     */
    public static Type getListType() {
        return new TypeToken<List<Collection>>() {
        }.getType();
    }

    public static Type getType() {
        return new TypeToken<Collection>() {
        }.getType();
    }

    public String getHashtag() {
        return hashtag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNtfTitle() {
        return this.ntfTitle;
    }

    @Override
    public int hashCode() {
        // Equality matches on either id or hashtag, so all collections share one hash code and
        // land in the same bucket.
        return 0;
    }

    public void setHashtag(String str) {
        this.hashtag = str;
    }

    public Collection setId(String str) {
        this.id = str;
        return this;
    }

    public Collection setName(String str) {
        this.name = str;
        return this;
    }

    public void setNtfTitle(String ntfTitle) {
        this.ntfTitle = ntfTitle;
    }

    public String toString() {
        return new Gson().toJson(this, Collection.getType());
    }
}
