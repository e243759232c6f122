/*
 * Lists the notification kinds read from JSON, each with a string resource for its title, an
 * optional emoji string and an optional drawable. Gson picks a constant by its SerializedName
 * value, such as user-follow, while parcels carry the Kotlin constant name, such as USER_FOLLOW.
 * The two spellings differ, so one must not be fed to the other's reader. Gson yields null for a
 * JSON value with no matching constant.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.valnetec.cooking.R
import com.google.gson.annotations.SerializedName

@Keep
enum class NotificationType constructor(
    @StringRes var title: Int,
    var emoji: String = "",
    @DrawableRes var image: Int = 0
) : Parcelable {

    @SerializedName("quest-claimed")
    QUEST_CLAIMED(title = R.string.notification_quest_claimed),

    @SerializedName("recipe-cooked")
    RECIPE_COOKED(title = R.string.notification_score, emoji = "\uD83C\uDD95"),

    @SerializedName("reward-highlighted")
    REWARD_HIGHLIGHTED(title = R.string.notification_highlighted, emoji = "\uD83E\uDD29"),

    @SerializedName("reward-liked")
    REWARD_LIKED(title = R.string.notification_like, emoji = "\u2764\uFE0F"),

    @SerializedName("comment-like")
    COMMENT_LIKE(title = R.string.notification_comment_like, emoji = "\u2764\uFE0F"),

    @SerializedName("reward-commented")
    REWARD_COMMENTED(title = R.string.notification_commented, emoji = "\uD83D\uDCAC"),

    @SerializedName("mentioned")
    MENTIONED(title = R.string.notification_mentioned, emoji = "\uD83D\uDCAC"),

    @SerializedName("user-follow")
    USER_FOLLOW(
        title = R.string.notification_follow,
        emoji = "\uD83D\uDC4B",
        image = R.drawable.ic_new_follower
    ),

    @SerializedName("payment_refused")
    PAYMENT_REFUSED(title = R.string.raffle_payment_refused, emoji = "\uD83D\uDE15"),

    @SerializedName("review_reward_rejected")
    REVIEW_REWARD_REJECTED(
        title = R.string.notification_raffle_review_rejected,
        emoji = "\u274C"
    );

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the constant name goes into the parcel, and the other values come back from the
        // constant itself on read.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            // valueOf throws IllegalArgumentException for a name with no matching constant, for
            // example a SerializedName spelling such as quest-claimed.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }
}
