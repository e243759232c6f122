/*
 * Parcelable record of a quest id, URL, type id and quantity, with quantity defaulting to 0 when
 * not given.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

data class QuestCooked(
    val id: String?,
    var url: String?,
    val typeId: String?,
    val quantity: Int = 0
) : Parcelable {

    /**
     * Writes three nullable strings and then an int, and createFromParcel reads them back by
     * position, so a new field must be added at the same place in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(typeId)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestCooked> {
        override fun createFromParcel(parcel: Parcel): QuestCooked {
            return QuestCooked(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<QuestCooked?> {
            return arrayOfNulls(size)
        }
    }
}
