/*
 * Fills one reward row from a RewardItem2. bind first resets the image background and hides the
 * emoji. When the reward has a type, it looks up a branch number in
 * RewardTypeSwitchMap.ordinalMap, keyed by the type's ordinal, and uses that number twice: once to
 * choose the title, then to choose the image, emoji and styling. It then sets status and claim
 * text from reward.status and reward.claimed, and last the formatted date. All nine view fields
 * must be assigned first, as RewardItem2.getViewHolder does.
 */
package app.reward

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.DateFormatter
import app.util2.setGone
import app.util2.setVisible
import app.adapter.ItemViewHolder
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.RewardType
import com.facebook.appevents.i
import items.AdapterItem

class RewardViewHolder(view: View) : ItemViewHolder(view) {
    lateinit var titleText: TextView
    lateinit var dateText: TextView
    lateinit var container: LinearLayout
    lateinit var iconBadge: ImageView
    lateinit var pointsText: TextView
    lateinit var rewardImage: ImageView
    lateinit var emojiText: TextView
    lateinit var statusIcon: ImageView
    lateinit var claimText: TextView

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        val rewardItem = item as RewardItem2
        // Holders are recycled, so the circle background and the hidden emoji are restored before
        // any branch changes them.
        this.rewardImage.setBackgroundResource(R.drawable.bg_circle)
        this.emojiText.setGone()
        val reward = rewardItem.reward
        // Points are shown as given here. Branch 11 later replaces them with their absolute value.
        this.pointsText.setText(reward.points.toString() + "")
        // With no type, the title, image and styling keep whatever the recycled view last showed.
        // Only status, claim and date are updated.
        if (reward.type != null) {
            // In this first lookup, any branch number other than 1, 2 or 3, including a missing
            // entry, falls to the type's own title string.
            when (RewardTypeSwitchMap.ordinalMap.get(
                reward.type
                    .ordinal
            )) {
                // Branch 1 formats the type's title resource with the sponsor's username, which is
                // null when there is no sponsor.
                1 -> this.titleText.setText(
                    MyApp.Companion.getInstance().getString(
                        reward.type.title,
                        reward.sponsor?.username
                    )
                )

                // A literal backslash followed by n in the quest title becomes a space, for
                // example "Bake\nbread" becomes "Bake bread". With no quest the title is set to
                // null.
                2 -> {
                    val title = reward.quest?.title
                    this.titleText.setText(
                        title?.let {
                            it.replace("\\n", " ")
                        })
                }

                // Branch 3 uses a non-empty quest title first. Otherwise it shows the type's title
                // when the recipe id equals currentUserId, and the recipe name in all other cases.
                // If the recipe and currentUserId are both null, the ids compare equal and the
                // type's title is shown.
                3 -> {
                    val questTitle = reward.quest?.title
                    if (questTitle != null && questTitle.length != 0) {
                        val titleView = this.titleText
                        var formattedTitle: String? = null
                        val quest = reward.quest
                        if (quest != null) {
                            val rawTitle = quest.title
                            if (rawTitle != null) formattedTitle =
                                rawTitle.replace("\\n", " ")
                        }
                        titleView.setText(formattedTitle)
                    } else if (reward.recipe?.id == rewardItem.currentUserId) {
                        this.titleText.setText(
                            MyApp.Companion.getInstance().getString(reward.type.title)
                        )
                    } else {
                        this.titleText.setText(reward.recipe?.recipeName)
                    }
                }

                else -> this.titleText.setText(
                    MyApp.Companion.getInstance().getString(reward.type.title)
                )
            }
            // These defaults apply to every typed reward: blue circle, blue-stronger thick
            // container, visible badge, and green 20sp points. Branch 11 overrides them.
            this.rewardImage.setBackgroundTintList(
                MyApp.Companion.getInstance().getColorStateList(R.color.blue)
            )
            this.container.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        MyApp.Companion.getInstance(),
                        R.color.blue_stronger
                    )
                )
            )
            this.container.setBackgroundResource(R.drawable.rounded_container_thick)
            this.iconBadge.setVisible()
            this.pointsText.setTextColor(
                ContextCompat.getColor(
                    MyApp.Companion.getInstance(),
                    R.color.color_green
                )
            )
            this.pointsText.setTextSize(20.0f)
            // The second lookup must give a number from 1 to 11. Anything else, including a
            // missing entry, throws NoWhenBranchMatchedException.
            when (RewardTypeSwitchMap.ordinalMap.get(
                reward.type
                    .ordinal
            )) {
                // Branches 1, 4 and 5 pass rewardImage and the type's image to i.H.
                1, 4, 5 -> i.H(
                    this.rewardImage,
                    reward.type.image, null, null, null, false, null, 126
                )

                // The emoji branches clear the image and tint the circle white before showing the
                // emoji text.
                2 -> {
                    this.rewardImage.setImageDrawable(null)
                    this.rewardImage.setBackgroundTintList(
                        MyApp.Companion.getInstance().getColorStateList(R.color.white)
                    )
                    this.emojiText.setText(reward.quest?.emoji)
                    this.emojiText.setVisible()
                }

                // The image location is MyApp.rewardsBaseUrl followed by the recipe url.
                3 -> {
                    val str =
                        MyApp.rewardsBaseUrl + reward.recipe?.url
                    // The transition name includes the adapter position, which keeps it distinct
                    // for each row.
                    this.rewardImage.setTransitionName("reward_image_" + this.position)
                    i.H(this.rewardImage, str, null, null, null, false, null, 126)
                }

                6, 7, 8, 9, 10 -> {
                    this.rewardImage.setImageDrawable(null)
                    this.rewardImage.setBackgroundTintList(
                        MyApp.Companion.getInstance().getColorStateList(R.color.white)
                    )
                    this.emojiText.setText(reward.type.emoji)
                    this.emojiText.setVisible()
                }

                // Branch 11 shows the type's emoji like branches 6 to 10. It also hides the badge,
                // switches to the untinted thin container, and shows points in blue at 16sp as an
                // absolute value, so -50 is shown as 50.
                11 -> {
                    this.rewardImage.setImageDrawable(null)
                    this.rewardImage.setBackgroundTintList(
                        MyApp.Companion.getInstance().getColorStateList(R.color.white)
                    )
                    this.emojiText.setText(reward.type.emoji)
                    this.emojiText.setVisible()
                    this.iconBadge.setGone()
                    this.container.setBackgroundResource(R.drawable.rounded_container_thin)
                    this.container.setBackgroundTintList(null as ColorStateList?)
                    this.pointsText.setTextColor(
                        ContextCompat.getColor(
                            MyApp.Companion.getInstance(),
                            R.color.blue
                        )
                    )
                    this.pointsText.setTextSize(16.0f)
                    this.pointsText.setText(
                        kotlin.math.abs(reward.points).toString() + ""
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
        // claimText starts hidden on every bind, and only the cases below show it.
        this.claimText.setGone()
        val status = reward.status
        if (status == 1) {
            this.statusIcon.setVisible()
            // Only RECIPE rewards show claim text when status is 1. A null claimed gives the
            // waiting text, true gives accepted, and false gives claimResponse or, if that is null
            // or empty, declined.
            if (reward.type == RewardType.RECIPE) {
                this.claimText.setVisible()
                val claimed = reward.claimed
                if (claimed == null) {
                    this.claimText.setText(
                        MyApp.Companion.getInstance().getString(R.string.waiting_for_creator)
                    )
                } else if (claimed == true) {
                    this.claimText.setText(
                        MyApp.Companion.getInstance().getString(R.string.accepted)
                    )
                } else if (claimed == false) {
                    if (!reward.claimResponse.isNullOrEmpty()) {
                        this.claimText.setText(reward.claimResponse)
                    } else {
                        this.claimText.setText(
                            MyApp.Companion.getInstance().getString(R.string.declined)
                        )
                    }
                }
            }
        } else {
            // For any status other than 1, the claim text appears only when claimed is true, and
            // then it shows the sending text.
            this.statusIcon.setGone()
            if (reward.claimed == true) {
                this.claimText.setText(
                    MyApp.Companion.getInstance().getString(R.string.sending_reward)
                )
                this.claimText.setVisible()
            }
        }
        this.dateText.setText(DateFormatter.format(reward.date))
    }

    override fun unbind(item: AdapterItem) {
        val rewardItem = item as RewardItem2
    }
}
