package com.valnetec.cooking.models.playlist

import android.os.Parcel
import android.os.Parcelable

/**
 * A short recipe video of a home widget (WidgetResponse.videos); video is the asset path.
 */
data class FoodTok(
    var id: String? = null,
    var video: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(video)
    }

    companion object CREATOR : Parcelable.Creator<FoodTok> {
        override fun createFromParcel(parcel: Parcel): FoodTok = FoodTok(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FoodTok?> = arrayOfNulls(size)
    }
}
