/*
 * Carries two nullable strings, topCountries and topDevices, for Gson field mapping and for
 * passing through an Android Parcel. Because the constructor is private, instances come only from
 * a Parcel via CREATOR. The init block and writeToParcel must read and write the fields in the
 * same order.
 */
package com.tormevel.best.ringtones2017.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClassifyUsers private constructor(parcel: Parcel) : Parcelable {
    @Expose
    @SerializedName("topCountries")
    var topCountries: String? = null
    @Expose
    @SerializedName("topDevices")
    var topDevices: String? = null

    /**
     * A string written as null reads back as null, so both fields can still be null after a round
     * trip.
     */
    init {
        topCountries = parcel.readString()
        topDevices = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topCountries)
        parcel.writeString(topDevices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifyUsers> {
        override fun createFromParcel(parcel: Parcel): ClassifyUsers {
            return ClassifyUsers(parcel)
        }

        override fun newArray(size: Int): Array<ClassifyUsers?> {
            return arrayOfNulls(size)
        }
    }
}
