/*
 * Parcelable holder of a quest id and a URL, both nullable.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

class Inspiration(
    val questId: String?,
    var url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Inspiration> {
        override fun createFromParcel(parcel: Parcel): Inspiration {
            // The reads follow writeToParcel's order, questId then url, so changing the order on
            // either side would swap the two fields.
            return Inspiration(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Inspiration?> {
            return arrayOfNulls(size)
        }
    }
}
