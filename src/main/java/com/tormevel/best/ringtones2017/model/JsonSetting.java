/*
 * Top-level settings document that pairs a list of per-country Settings with one CommonInfo block;
 * getType lets Gson parse the whole document in one call.
 */
package com.tormevel.best.ringtones2017.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonSetting {
    /**
     * Capitalised on purpose: under Gson's default naming the JSON key must match this field name
     * exactly, ServerInfo.
     */
    private List<Settings> ServerInfo;
    private CommonInfo commonInfo;

    public static Type getType() {
        return new TypeToken<JsonSetting>() {
        }.getType();
    }

    public CommonInfo getCommonInfo() {
        return this.commonInfo;
    }

    public List<Settings> getServerInfo() {
        return this.ServerInfo;
    }

    public void setCommonInfo(CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    public void setServerInfo(List<Settings> list) {
        this.ServerInfo = list;
    }
}
