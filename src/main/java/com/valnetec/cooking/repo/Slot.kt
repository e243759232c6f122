/*
 * Describes one slot item whose JSON keys "_id", "end_date" and "next_date" are mapped by Gson,
 * and which implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel
 * flattens the fields in constructor order, and CREATOR reads them back in that same order,
 * passing them by position to the constructor. Any field that is added, removed or reordered must
 * therefore be changed in both places together.
 */
package com.valnetec.cooking.repo

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

class Slot(
    @c_2("_id") val id: String,
    val type: String,
    val cta: String,
    val title: String,
    val name: String?,
    @c_2("end_date") val endDate: Date,
    val description: String,
    @c_2("next_date") val nextDate: Date? = null,
    val quantity: Int,
    var progress: Int,
    val price: Int,
    val value: Int,
    val colors: List<com.valnetec.cooking.models.user.Pair>?,
    val fees: String?,
    val images: List<com.valnetec.cooking.models.user.Pair>?,
    val conditions: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must match the read at the same position in createFromParcel; a mismatch
     * shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(cta)
        dest.writeString(title)
        dest.writeString(name)
        // Dates go through writeSerializable, which also accepts a null nextDate; reading casts
        // the result back to Date.
        dest.writeSerializable(endDate)
        dest.writeString(description)
        dest.writeSerializable(nextDate)
        dest.writeInt(quantity)
        dest.writeInt(progress)
        dest.writeInt(price)
        dest.writeInt(value)
        // Nullable lists are written as a flag, then a count: null colors writes only 0, while two
        // colors write 1, then 2, then two Pair entries.
        if (colors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(colors.size)
            colors.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(fees)
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(conditions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Slot> = object : Parcelable.Creator<Slot> {
            override fun createFromParcel(parcel: Parcel): Slot {
                // Non-null strings are forced with !!, so reading throws if a null turns up where
                // the constructor needs a value.
                return Slot(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Date,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<com.valnetec.cooking.models.user.Pair>().apply {
                        // The range is built once, so the count is read a single time, before the
                        // Pair entries that follow it.
                        for (i in 0 until parcel.readInt()) {
                            add(com.valnetec.cooking.models.user.Pair.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<com.valnetec.cooking.models.user.Pair>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(com.valnetec.cooking.models.user.Pair.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Slot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
