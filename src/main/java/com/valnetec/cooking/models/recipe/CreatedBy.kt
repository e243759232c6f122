/*
 * Holds a creator's id and username and parcels them as two strings that are read back in the same
 * order. createFromParcel throws if either string comes back null, because both constructor
 * parameters are non-null.
 */
package com.valnetec.cooking.models.recipe

import android.os.Parcel
import android.os.Parcelable

class CreatedBy(var id: String ,
        var username: String ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
    }

    companion object CREATOR : Parcelable.Creator<CreatedBy> {
        override fun createFromParcel(parcel: android.os.Parcel): CreatedBy {
            return CreatedBy(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreatedBy?> {
            return arrayOfNulls(size)
        }
    }
}
