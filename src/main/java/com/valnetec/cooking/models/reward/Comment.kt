/*
 * Represents a comment or reply that Gson builds from JSON, where SerializedName maps keys such as
 * "_id" and "created_at" to fields, and that can be passed as a Parcelable. The user is declared
 * in the class body rather than in the constructor, so it is left out of equals, copy and the
 * parcel and is null after unparceling. The type list is parceled as a presence flag, a size, then
 * its entries.
 */
package com.valnetec.cooking.models.reward

import android.os.Parcel
import android.os.Parcelable
import com.valnetec.cooking.models.user.User
import java.util.Date
import com.google.gson.annotations.SerializedName as c_2

data class Comment(
        @c_2("_id") val id: String?,
        @c_2("itemId") val itemId: String?,
        @c_2("message") val message: String?,
        @c_2("likes") var likes: Int = 0,
        @c_2("liked") var liked: Boolean = false,
        @c_2("created_at") val createdAt: Date? = null,
        @c_2("_type") val commentType: String = "comment",
        val login: String? = "",
        val note: String? = "",
        val recipeId: String? = "",
        val score: Int = 0,
        var children: Int = 0,
        val status: String? = "",
        val type: List<Int>? = null,
        val userId: String? = "",
        var parentId: String? = "",
        var local: Boolean = false) : Parcelable {

    /**
     * Declared outside the primary constructor, so data class equals, hashCode, toString and copy
     * ignore it, and writeToParcel never stores it.
     */
    @c_2("user")
    var user: User? = null

    /**
     * Reads follow writeToParcel's order exactly; commentType is non-null, so readString()!!
     * throws if a null was written in its place.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The size read next sets how many ints are read, so the list comes back with the
                // same length.
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemId)
        parcel.writeString(message)
        parcel.writeInt(likes)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeString(commentType)
        parcel.writeString(login)
        parcel.writeString(note)
        parcel.writeString(recipeId)
        parcel.writeInt(score)
        parcel.writeInt(children)
        parcel.writeString(status)
        // For example, [3, 7] is written as 1, 2, 3, 7 and a null list as a single 0.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type.size)
            type.forEach {
                parcel.writeInt(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userId)
        parcel.writeString(parentId)
        // local is parceled like the other booleans, as 1 or 0, and read back with != 0.
        parcel.writeInt(if (local) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(parcel)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
