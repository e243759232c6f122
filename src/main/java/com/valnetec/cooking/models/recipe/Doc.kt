/*
 * Links a user and login to a recipe through an entry with a score, a status, an optional note and
 * a list of type strings, and parcels these fields in declaration order. The creator reads them
 * back in that same order. Only note may be null, and a null for any other string or list makes
 * the !! throw.
 */
package com.valnetec.cooking.models.recipe

import android.os.Parcel
import android.os.Parcelable

data class Doc(
    val id: String,
    val login: String,
    val note: String?="",
    val recipeId: String,
    val score: Int,
    val status: String,
    val type: List<String>,
    val userId: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(id)
        parcel.writeString(login)
        parcel.writeString(note)
        parcel.writeString(recipeId)
        parcel.writeInt(score)
        parcel.writeString(status)
        // The list is written with its length, so createStringArrayList can rebuild it; an empty
        // list comes back empty rather than null.
        parcel.writeStringList(type)
        parcel.writeString(userId)
    }

    companion object CREATOR : Parcelable.Creator<Doc> {
        override fun createFromParcel(parcel: Parcel): Doc {
            return Doc(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Doc?> {
            return arrayOfNulls(size)
        }
    }
}
