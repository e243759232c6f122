/*
 * Holds a sponsorship entry that Reward carries through a Parcel. The Parcel constructor reads the
 * date, status, id and username in the order writeToParcel wrote them.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Sponsored(val date: Date, val status: Int, val id: String, val username: String) :
    Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Sponsored> = object : Parcelable.Creator<Sponsored> {
            override fun createFromParcel(source: Parcel): Sponsored =
                Sponsored(source)

            override fun newArray(size: Int): Array<Sponsored?> =
                arrayOfNulls(size)
        }
    }

    /**
     * id and username are written from non-null properties, so the !! reads hold for parcels made
     * by writeToParcel. The date comes back through Java serialization and is cast to Date.
     */
    constructor(parcel: Parcel) :
            this(
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeSerializable(date)
            writeInt(status)
            writeString(id)
            writeString(username)
        }
    }
}
