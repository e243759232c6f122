/*
 * Wraps one InspirationData record as a feed entry. It supplies the view type and layout resource,
 * builds an InspirationViewHolder by looking up each child view by id and storing it in the
 * holder's fields, and derives a numeric identifier from the record's id. The holder's bind reads
 * inspirationData, the author fields and the flags kept here. The first time bind shows a video it
 * stores the new ExoPlayer in player, so later binds of the same item reuse it. Unbind releases
 * that player and clears the field.
 */
package app.feed2

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.util2.parseDigitsToLong
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.InspirationData

/**
 * inspirationData is mutable because InspirationViewHolder.bind replaces it when the first payload
 * is an InspirationData. isFollowing, isHighlighted and isMe are passed only to the superclass.
 */
class InspirationItem(
    var inspirationData: InspirationData,
    view: RecyclerView,
    val isAnonymous: Boolean = false,
    val authorId: String? = null,
    val authorName: String? = null,
    isFollowing: Boolean = false,
    isHighlighted: Boolean = false,
    val isOwnerView: Boolean = false,
    isMe: Boolean = false,
    val isPinned : Boolean = false
) : InspirationItem2(inspirationData, view, isFollowing, isAnonymous, isHighlighted, isMe) {

    override val type: Int get() { return R.id.recipeItem }
    override val layoutRes: Int get() { return R.layout.list_item_inspiration_feed }
    /**
     * The id is computed from the record on each call, so it follows any replacement of
     * inspirationData.
     */
    fun getItemId()    : Long{
        return inspirationData.id.parseDigitsToLong()
    }
    /**
     * Several fields are filled from views whose ids suggest other roles, such as avatarImage from
     * playIcon and pinIcon from shareIcon. The holder's getters expose these fields to the
     * superclass under its own names. The lateinit fields authorText, dateText, recipeNameText,
     * recipeNameSecondary and statusBadge are assigned only here, so the holder must come from
     * this method before bind runs.
     */
    override fun getViewHolder(view: View): RecyclerView.ViewHolder {
        return InspirationViewHolder(view).apply {
            cardLayout       = view.findViewById(R.id.inspirationCardLayout)
            userRow          = view.findViewById(R.id.nutritionsLayout)
            statusText       = view.findViewById(R.id.recipeNutritions)
            statusIcon       = view.findViewById(R.id.recipeImage)
            winnerCard       = view.findViewById(R.id.winnerCard)
            winnerBanner     = view.findViewById(R.id.rewardText)
            avatarImage      = view.findViewById(R.id.playIcon)
            subtitleText     = view.findViewById(R.id.recipeName2)
            actionRow        = view.findViewById(R.id.footerLayout)
            statusContainer  = view.findViewById(R.id.tagLayout)
            draftLabel       = view.findViewById(R.id.statusText)
            timestampText    = view.findViewById(R.id.dateText)
            actionBar        = view.findViewById(R.id.statusLayout)
            divider          = view.findViewById(R.id.divider)
            videoView        = view.findViewById(R.id.videoView)
            authorText       = view.findViewById(R.id.userNameText)
            dateText = view.findViewById(R.id.timestampText)
            recipeNameText = view.findViewById(R.id.recipeNameText)
            recipeNameSecondary = view.findViewById(R.id.recipeNameSecondaryText)
            statusBadge = view.findViewById(R.id.progressIcon)
            certifiedBadge   = view.findViewById(R.id.certifiedBadge)
            commentCountText = view.findViewById(R.id.commentCountText)
            trophyIcon       = view.findViewById(R.id.name2)
            pinIcon          = view.findViewById(R.id.shareIcon)
            winnerText       = view.findViewById(R.id.winnerText)
        }
    }
    fun onItemIdChanged(itemId: Long) {}

    /**
     * While this is non-null, a rebind attaches the same prepared player again instead of building
     * a new one.
     */
    var player : ExoPlayer? = null

    // the posting user's id, falling back to the id the item was created with
    fun resolveAuthorId() : String? = inspirationData.user?.id ?: authorId
    /**
     * The setter discards the value, so reads always recompute from getItemId().
     */
    override var identifier: Long get() = getItemId(); set(v) {}
}
