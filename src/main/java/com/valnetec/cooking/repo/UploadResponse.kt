/*
 * Carries a url and Key pair between Android components as a Parcel, written and read in one fixed
 * field order.
 */
package com.valnetec.cooking.repo

import android.os.Parcel
import android.os.Parcelable

data class UploadResponse (
    var url: String = "",
    var Key: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(Key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadResponse> {
        override fun createFromParcel(parcel: Parcel): UploadResponse {
            // Reads url and then Key, matching the write order; a null string read here throws.
            return UploadResponse(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UploadResponse?> {
            return arrayOfNulls(size)
        }
    }
}
