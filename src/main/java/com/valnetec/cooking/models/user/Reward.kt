/*
 * Defines a reward record that moves between Android components as a Parcel. The Parcel
 * constructor and writeToParcel must agree field by field and in the same order. The nested
 * RewardType, Sponsored and Quest values are written inline through their own writeToParcel and
 * read back through their CREATOR objects, each behind an int presence flag.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable
import com.valnetec.cooking.models.recipe.RecipeDetails

data class Reward(
    val id: String,
    val date: Long,
    val recipe: RecipeDetails?,
    val type: RewardType?,
    val points: Int,
    val status: Int,
    val sponsor: Sponsored?,
    val quest: Quest?,
    var url: String? = "",
    var claimed: Boolean?,
    var claimResponse: String?

) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Reward> = object : Parcelable.Creator<Reward> {
            // Rebuilds a Reward through the Parcel constructor, which reads values in exactly the
            // order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): Reward = Reward(source)
            override fun newArray(size: Int): Array<Reward?> = arrayOfNulls(size)
        }
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) :
            this(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable(Reward::class.java.classLoader),
                if (parcel.readInt() == 0) null else RewardType.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Sponsored.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Quest.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()

            )

    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a write without the matching read shifts every later value
     * and corrupts the rebuilt object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeLong(date)
            // writeParcelable records a null recipe itself, so this field needs no presence flag;
            // the reader loads it with Reward's class loader.
            writeParcelable(recipe, flags)
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
            writeInt(points)
            writeInt(status)
            if (sponsor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sponsor.writeToParcel(this, flags)
            }
            if (quest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quest.writeToParcel(this, flags)
            }
            writeString(url)
            // Copying the mutable property into a local val lets the compiler smart-cast it to
            // Boolean in the else branch.
            val claimed = this@Reward.claimed
            if (claimed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: false writes 1 then 0, true writes 1 then 1, and null writes only 0.
                // The reader turns any nonzero second int into true.
                writeInt(if (claimed) 1 else 0)
            }
            writeString(claimResponse)
        }
    }
}
