/*
 * Groups ringtone entries under a country, with a page id, as one element of JsonSetting's
 * ServerInfo list.
 */
package com.tormevel.best.ringtones2017.model;

import java.util.ArrayList;
import java.util.List;

public class Settings {
    private String country;
    private String pageId;
    private List<Ring> ringtones;

    /**
     * Starts with an empty list, so getRingtones returns a list until setRingtones replaces it,
     * possibly with null.
     */
    public Settings(String country) {
        ringtones = new ArrayList<>();
        this.country = country;
    }

    public String getCountry() {
        return this.country;
    }

    public String getPageId() {
        return this.pageId;
    }

    public List<Ring> getRingtones() {
        return this.ringtones;
    }

    public void setRingtones(List<Ring> list) {
        this.ringtones = list;
    }
}
