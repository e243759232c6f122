/*
 * Enumerates reward kinds, each tied to a string resource for its title and, for some entries, a
 * drawable or an emoji. Gson maps the JSON values to constants through the SerializedName alias.
 * The Parcelable side sends only the constant's name, which CREATOR turns back into the same
 * constant.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable
import com.valnetec.cooking.R
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Entries that pass no drawable keep image at 0, and entries that pass no emoji keep an empty
 * string.
 */
enum class RewardType(
    var title: Int,
    var image: Int = 0,
    var emoji: String = ""
) : Parcelable {

    @JsonKey("recipe")
    RECIPE(R.string.image_recipe),

    @JsonKey("welcome")
    WELCOME(R.string.welcome_recipe, R.drawable.cover_gift),

    @JsonKey("quest")
    QUEST(R.string.quest, R.drawable.ic_game),

    @JsonKey("sponsored")
    SPONSORED(R.string.sponsored, R.drawable.ic_sponsored_day),

    @JsonKey("sponsor")
    SPONSOR(R.string.sponsored_by, R.drawable.ic_sponsored_by),

    @JsonKey("withdrawal")
    WITHDRAWAL(R.string.points_withdrawal, emoji = "\uD83D\uDCB0"),

    @JsonKey("gift")
    GIFT(R.string.recipe_gift, emoji = "\uD83C\uDF81"),

    @JsonKey("ticket")
    RAFFLE(R.string.recipe_ticket, emoji = "\uD83D\uDCF1"),

    @JsonKey("ebon_order")
    EBON_REWARD(R.string.ebon_reward, emoji = "\uD83C\uDF81"),

    @JsonKey("voucher_order")
    VOUCHER_ORDER(R.string.voucher_title, emoji = "\uD83C\uDF89"),

    @JsonKey("plotline")
    PLOTLINE(R.string.recipe_gift, emoji = "\uD83C\uDF81");

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RewardType> = object : Parcelable.Creator<RewardType> {
            // valueOf throws IllegalArgumentException when the parceled name matches no constant.
            override fun createFromParcel(source: Parcel): RewardType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<RewardType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // title, image and emoji are not written, so the reader gets the constant as its own
        // process defines it.
        dest.writeString(name)
    }
}
