/*
 * Lets a mention's id, username and position strings be passed through Android Parcels. The Parcel
 * constructor reads the three strings in the same order that writeToParcel writes them. CREATOR
 * rebuilds instances from that layout, so changing either order breaks unparceling.
 */
package com.valnetec.cooking.repo

import android.os.Parcel
import android.os.Parcelable

data class Mention(
    var id: String,
    var username: String,
    var position: String
) : Parcelable {
    /**
     * Each read is forced non-null, so a null string in the parcel throws NullPointerException
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mention> {
        override fun createFromParcel(parcel: Parcel): Mention {
            return Mention(parcel)
        }

        override fun newArray(size: Int): Array<Mention?> {
            return arrayOfNulls(size)
        }
    }
}
