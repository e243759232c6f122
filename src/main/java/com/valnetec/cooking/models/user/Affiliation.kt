/*
 * Lets an Affiliation move between Android components by writing its eleven fields into a Parcel
 * and rebuilding it through CREATOR. writeToParcel and createFromParcel must keep the same field
 * order, with active stored as an int.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

data class Affiliation(
    val _id: String,
    val id: String,
    val itemId: String,
    val title: String,
    val description: String,
    val color: String,
    val active: Boolean,
    val questTitle: String,
    val questButton: String,
    val url: String,
    val imageUrl: String
):Parcelable
{
    companion object {
        /**
         * JvmField exposes this as a plain static Java field named CREATOR, which is where Android
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Affiliation> = Creator()
    }

    class Creator : Parcelable.Creator<Affiliation> {
        /**
         * Reads fields back in write order; each string is asserted with !!, so a null string in
         * the parcel throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Affiliation {
            return Affiliation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Affiliation?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this._id)
        dest.writeString(this.id)
        dest.writeString(this.itemId)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.color)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (this.active) 1 else 0)
        dest.writeString(this.questTitle)
        dest.writeString(this.questButton)
        dest.writeString(this.url)
        dest.writeString(this.imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }


}
