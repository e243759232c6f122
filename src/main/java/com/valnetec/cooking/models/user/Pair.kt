/*
 * Parcelable string key-value pair whose key is fixed and whose value can be reassigned; inside
 * this package the name Pair refers to this class, not kotlin.Pair.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

data class Pair(
    val key: String,
    var value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pair> {
        override fun createFromParcel(parcel: Parcel): Pair {
            // Both fields are written non-null in key-then-value order, so the reads must keep
            // that order for the !! checks to hold.
            return Pair(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Pair?> {
            return arrayOfNulls(size)
        }
    }
}
