/*
 * Makes a Claim parcelable so it can pass between Android components. writeToParcel and
 * createFromParcel walk the same field sequence, and the nested Slot is written and read in the
 * middle of it by its own parcel code. Nullable strings go in directly, while status first gets a
 * presence flag.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable
import app.home.quest.ClaimStatus
import com.valnetec.cooking.repo.Slot
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

data class Claim(
    @c_2("_id")
    val id: String?,
    @c_2("slot_id")
    val slotId: String?,
    @c_2("user_id")
    val userId: String?,
    var status: ClaimStatus?,
    var title: String?,
    var description: String?,
    var emoji: String?,
    var headline: String?,
    @c_2("step_1")
    var step1: String?,
    @c_2("created_at")
    val createdAt: Date?,
    @c_2("updated_at")
    val updatedAt: Date?,
    val slot: Slot,
    val url: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(slotId)
        dest.writeString(userId)
        // A 0 flag marks a null status; otherwise 1 is followed by the enum constant's name, which
        // the reader passes to ClaimStatus.valueOf.
        if (status == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(status!!.name)
        }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(emoji)
        dest.writeString(headline)
        dest.writeString(step1)
        // Dates are written as Serializable, which keeps null, and the reader casts them back to
        // Date?.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        // Slot's fields are written inline, so Slot.CREATOR must consume exactly these before url
        // is read.
        slot.writeToParcel(dest, flags)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Claim> = Creator()
    }

    class Creator : Parcelable.Creator<Claim> {
        override fun createFromParcel(parcel: Parcel): Claim {
            return Claim(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ClaimStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                Slot.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Claim?> {
            return arrayOfNulls(size)
        }
    }
}
