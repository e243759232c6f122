/*
 * Holds a lighter ingredient reference whose amount may be absent, and makes it Parcelable.
 * formatIngredientQty formats the amount without any scaling. The parcel format writes a presence
 * flag before the optional float, and the constructor relies on that flag to know whether a float
 * follows.
 */
package com.valnetec.cooking.models.recipe

import android.os.Parcel
import android.os.Parcelable
import app.core.UnitFormatter

data class RequireX(val name: String? = null,
                    val slug: String? = null,
                    var unit: String? = null,
                    var value: Float? = null)
    : Parcelable {

    fun formatIngredientQty(unitsManager: UnitFormatter): String? {
        // Returns null when unit is null; a null value is formatted as 0.
        return this.unit?.let { unitsManager.formatAmount(it, this.value ?: 0f) }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readFloat() }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(unit)
        // For example, value 2.5 is written as 1 then 2.5, and a null value as a single 0.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(value!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequireX> {
            override fun createFromParcel(parcel: Parcel): RequireX {
                return RequireX(parcel)
            }

            override fun newArray(size: Int): Array<RequireX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
