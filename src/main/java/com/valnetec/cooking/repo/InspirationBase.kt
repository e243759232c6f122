/*
 * Room entity for an inspiration post that can also be passed through an Android Parcel. The
 * secondary constructor reads values in exactly the order writeToParcel writes them (id, likes,
 * liked, url, recipe), so changing one side without the other shifts every later read. Only those
 * five values cross the parcel, so winner and user come back as 0 and null.
 */
package com.valnetec.cooking.repo

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.models.user.User

@Entity
open class InspirationBase(
    @PrimaryKey
    open var id: String = "",
    var likes: Int? = 0,
    var liked: Boolean = false,
    var url: String? = "",
    var recipe: RecipeDetails? = null,
    val winner: Int = 0,
) : Parcelable {
    /**
     * Rebuilds from a parcel. A null id becomes an empty string, and recipe is loaded with
     * RecipeDetails' class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable(RecipeDetails::class.java.classLoader)
    )

    /**
     * Declared outside the constructor, so it is set after construction and is never written to or
     * read from the parcel.
     */
    var user: User? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null likes count is written as 0, so it comes back as 0 rather than null.
        parcel.writeInt(likes ?: 0)
        // The Boolean is stored as one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (liked) 1 else 0)
        parcel.writeString(url)
        parcel.writeParcelable(recipe, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InspirationBase> = object : Parcelable.Creator<InspirationBase> {
            override fun createFromParcel(parcel: Parcel): InspirationBase {
                return InspirationBase(parcel)
            }

            override fun newArray(size: Int): Array<InspirationBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
