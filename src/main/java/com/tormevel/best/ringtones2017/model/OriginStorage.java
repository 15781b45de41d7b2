/*
 * Holds storage locations, a support folder and a language read from JSON, and toString writes
 * them back out as JSON. getLang substitutes "en_OT" when no language is set.
 */
package com.tormevel.best.ringtones2017.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OriginStorage {
    private String folderSupport;
    private String lang;
    private String storageNCVN;
    private String storageOrigin;

    public static Type getType() {
        return new TypeToken<OriginStorage>() {
        }.getType();
    }

    public String getFolderSupport() {
        return this.folderSupport;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both return "en_OT".
     */
    public String getLang() {
        return TextUtils.isEmpty(this.lang) ? "en_OT" : this.lang;
    }

    public String getStorageNCVN() {
        return this.storageNCVN;
    }

    public String getStorageOrigin() {
        return this.storageOrigin;
    }

    public String toString() {
        return new Gson().toJson(this, getType()).toString();
    }
}
