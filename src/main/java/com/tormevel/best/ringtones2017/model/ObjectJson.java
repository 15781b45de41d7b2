/*
 * Generic wrapper for a server response: a list of data items plus message and status strings. T
 * is erased at runtime, so getType maps a model class to a fully parameterised Type that Gson
 * needs in order to build each list item as that class.
 */
package com.tormevel.best.ringtones2017.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ObjectJson<T> {
    private List<T> data;
    private String message;
    private String status;

    /**
     * Only the five listed classes get a concrete Type. Any other class, or null, falls through to
     * ObjectJson<?>, whose items are not built as that class.
     */
    public static Type getType(Class<?> clazz) {
        if (clazz == Ringtone.class)
            return new TypeToken<ObjectJson<Ringtone>>() {}.getType();
        if (clazz == App.class)
            return new TypeToken<ObjectJson<App>>() {}.getType();
        if (clazz == Collection.class)
            return new TypeToken<ObjectJson<Collection>>() {}.getType();
        if (clazz == Settings.class)
            return new TypeToken<ObjectJson<Settings>>() {}.getType();
        if (clazz == Notify.class)
            return new TypeToken<ObjectJson<Notify>>() {}.getType();
        return new TypeToken<ObjectJson<?>>() {}.getType();
    }


    /**
     * A missing data list yields a new empty list, so callers can iterate without a null check.
     * Items added to that list are not stored back in the field.
     */
    public List<T> getData() {
        if (this.data == null) {
            return new ArrayList<>();
        }
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(List<T> list) {
        this.data = list;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

}
