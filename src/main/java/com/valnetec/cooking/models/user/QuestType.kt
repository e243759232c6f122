/*
 * Lists the quest kinds that Gson maps from JSON and that travel in parcels. Each constant's
 * SerializedName matches its own name, so JSON and parcel spellings agree except for the MENTION
 * alias. Parcels carry the constant name and read it back with valueOf. Gson yields null for a
 * JSON value with no matching constant.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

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
     * Gson reads both SPONSORED_VIDEO_WITH_RULES and MENTION as this constant, but writes it only
     * as SPONSORED_VIDEO_WITH_RULES.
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
    DEEPLINK,

    // The quest screen also routes these types (QuestFragment.onQuestClick).
    @SerializedName("DESCRIPTION")
    DESCRIPTION,

    @SerializedName("DESCRIPTION_SLIDER")
    DESCRIPTION_SLIDER,

    @SerializedName("DESCRIPTION_FIXED")
    DESCRIPTION_FIXED,

    @SerializedName("SPONSORSHIP")
    SPONSORSHIP,

    @SerializedName("LOYALTY")
    LOYALTY,

    @SerializedName("COCO_LEGACY")
    COCO_LEGACY,

    @SerializedName("COCO_VIDEO")
    COCO_VIDEO,

    @SerializedName("SHARE_RECIPE")
    SHARE_RECIPE,

    @SerializedName("SUCCESS_RECIPE")
    SUCCESS_RECIPE,

    @SerializedName("RECIPES_CELEB")
    RECIPES_CELEB,

    @SerializedName("EXTERNAL_RULES")
    EXTERNAL_RULES,

    @SerializedName("REDEEM_COUPONS")
    REDEEM_COUPONS,

    @SerializedName("OPTIN")
    OPTIN;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, for example RAFFLE as the string RAFFLE, so reordering
        // constants keeps old parcels readable but renaming one does not.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestType> {
        override fun createFromParcel(parcel: Parcel): QuestType {
            // valueOf matches the Kotlin name exactly, so the MENTION alias that Gson accepts
            // would throw IllegalArgumentException here.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuestType?> {
            return arrayOfNulls(size)
        }
    }
}
