/*
 * Parcelable holder of a required title and an optional subtitle.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

class InterstitialQuestions(
    var title: String,
    var subtitle: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InterstitialQuestions> {
        override fun createFromParcel(parcel: Parcel): InterstitialQuestions {
            // title is written from a non-null property, so the !! holds for parcels written by
            // writeToParcel in the same order, while subtitle may come back null.
            return InterstitialQuestions(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<InterstitialQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
