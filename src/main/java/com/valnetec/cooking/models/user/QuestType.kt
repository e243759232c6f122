package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep preserves constant names for Gson and for valueOf. Gson turns an unrecognised JSON string
 * into null.
 */
@Keep
enum class QuestType : Parcelable {
    @SerializedName("WEEK")
    WEEK,

    @SerializedName("STREAK")
    STREAK,

    @SerializedName("PLAYLIST")
    PLAYLIST,

    @SerializedName("QUEST")
    QUEST,

    @SerializedName("TOTAL")
    TOTAL,

    @SerializedName("RECIPE")
    RECIPE,

    @SerializedName("SPONSOR")
    SPONSOR,

    @SerializedName("URL")
    URL,

    @SerializedName("PROFILE")
    PROFILE,

    @SerializedName("SPONSORED_VIDEO")
    SPONSORED_VIDEO,

    /**
     * Gson reads both SPONSORED_VIDEO_WITH_RULES and MENTION as this constant, but always writes
     * SPONSORED_VIDEO_WITH_RULES.
     */
    @SerializedName(value = "SPONSORED_VIDEO_WITH_RULES", alternate = ["MENTION"])
    SPONSORED_VIDEO_WITH_RULES,

    @SerializedName("AFFILIATION_VIDEO")
    AFFILIATION_VIDEO,

    @SerializedName("RAFFLE")
    RAFFLE,

    @SerializedName("CREATE_RECIPE")
    CREATE_RECIPE,

    @SerializedName("DEEPLINK")
    DEEPLINK;

    /**
     * Only the name is parceled. valueOf throws if the name is no longer a constant here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestType> {
        override fun createFromParcel(parcel: Parcel): QuestType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuestType?> {
            return arrayOfNulls(size)
        }
    }
}
