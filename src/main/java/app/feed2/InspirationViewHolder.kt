/*
 * Binds an InspirationItem into a feed card. A compact card is used when the RecyclerView has a
 * GridLayoutManager, and a full card otherwise. The layout block decides which author, date, name,
 * video and badge views show. The shared steps after it then override parts of that choice for
 * processing items, pinned items, recipe names, winners, highlights and comment counts, so their
 * order matters. Fields are assigned by InspirationItem.getViewHolder. Playback keeps one
 * ExoPlayer per item in item.player: bind creates it lazily and unbind releases it.
 */
package app.feed2

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.media3.common.BasePlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import items.AdapterItem
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import app.util2.timeAgo
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.repo.InspirationData
import java.util.Locale

class InspirationViewHolder(view: View) : InspirationViewHolder2(view) {

    /**
     * Nullable fields stay null if the layout lacks the id, and every use goes through ?. calls.
     * The lateinit fields must be assigned before bind, or the first access throws.
     */
    var cardLayout: ConstraintLayout? = null
    var userRow: LinearLayout? = null
    var statusText: TextView? = null
    var statusIcon: ImageView? = null
    var winnerCard: ImageView? = null
    var winnerBanner: ConstraintLayout? = null
    var avatarImage: ImageView? = null
    var subtitleText: TextView? = null
    var actionRow: LinearLayout? = null
    var statusContainer: LinearLayout? = null
    var draftLabel: TextView? = null
    var timestampText: TextView? = null
    var actionBar: LinearLayout? = null
    override var divider: View? = null
    var videoView: PlayerView? = null
    lateinit var authorText: TextView
    lateinit var recipeNameText: TextView
    lateinit var recipeNameSecondary: TextView
    var certifiedBadge: ImageView? = null
    lateinit var statusBadge: ImageView
    lateinit var dateText: TextView
    var commentCountText: TextView? = null
    var trophyIcon: TextView? = null
    var pinIcon: ImageView? = null
    var winnerText: TextView? = null

    /**
     * Each override hands one of this holder's fields to a superclass slot. The pairing is by
     * assignment, not by matching names: for example, likeIcon returns statusIcon and playIcon
     * returns avatarImage.
     */
    override val metaContainer: ConstraintLayout? get() {
        return cardLayout
    }

    override val infoContainer: ConstraintLayout? get() {
        return winnerBanner
    }

    override val likeContainer: LinearLayout? get() {
        return userRow
    }

    override val likesLabel: TextView? get() {
        return statusText
    }

    override val followLabel: TextView? get() {
        return timestampText
    }

    override val captionView: TextView? get() {
        return commentCountText
    }

    override val likeIcon: ImageView? get() {
        return statusIcon
    }

    override val imageView: ImageView? get() {
        return winnerCard
    }

    override val playIcon: ImageView? get() {
        return avatarImage
    }

    override val footerLayout: LinearLayout? get() {
        return actionRow
    }

    override val tagsLayout: LinearLayout? get() {
        return statusContainer
    }

    override val statusLayout: LinearLayout? get() {
        return actionBar
    }

    override val nameView: TextView? get() {
        return draftLabel
    }

    fun divider(): View? {
        return divider
    }

    /**
     * The cast throws ClassCastException for any other AdapterItem. The superclass binding runs
     * before any payload data is applied.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>) {
        item as InspirationItem
        bindWithPayloads(item, payloads)

        // Only the first payload is checked. When it is an InspirationData, it replaces the item's
        // record, and every later read in this method sees the new data. Example: a payload
        // holding an updated record with comments = 3 makes the count text show 3.
        if (payloads.isNotEmpty() && payloads.first() is InspirationData) {
            item.inspirationData = payloads.first() as InspirationData
        }

        // A GridLayoutManager selects the compact card. Any other layout manager, or a missing
        // RecyclerView, selects the full card.
        val isTwoColumn = item.recyclerView?.layoutManager is GridLayoutManager

        if (isTwoColumn) {
            // loads the image url into the view, all other options at their defaults (mask 126)
            avatarImage?.let {
                com.facebook.appevents.i.H(
                    it,
                    "https://api.recipes.example/users/${item.resolveAuthorId()}/avatar",
                    null, null, null, false, null, 126
                )
            }
            authorText.setGone()
            dateText.setGone()
            recipeNameText.setVisible()
            recipeNameSecondary.setGone()
            actionBar?.setGone()
            statusBadge.setGone()
            // A holder last bound in the full layout can still have a player attached. Here it is
            // only detached from the view, not stopped or released.
            videoView?.player = null
            videoView?.setGone()

            // In the compact card, certification shows through certifiedBadge. The full card shows
            // it instead as an end drawable on authorText.
            val creator = item.inspirationData.user
            if (creator != null && creator.certified) {
                certifiedBadge?.setVisible()
            } else certifiedBadge?.setGone()

        } else {
            val videoId = item.inspirationData.videoUrl

            // shows the video when there is one, else the author's avatar
            videoId?.let {
                videoView?.setVisible()
                videoView?.outlineProvider = VideoOutlineProvider()
                videoView?.clipToOutline = true

                // Only the first video bind of an item builds a player. After unbind releases it
                // and clears item.player, the next bind builds a fresh one.
                val existingPlayer = item.player
                if (existingPlayer == null) {
                    // MyApp.instance must be set, or !! throws. The URI is rewardsBaseUrl followed
                    // directly by videoId, with no separator added. REPEAT_MODE_ONE makes the clip
                    // loop.
                    val exoPlayer = ExoPlayer.Builder(MyApp.instance!!).build()
                    val tempMediaItem = MediaItem.fromUri(
                        Uri.parse(
                            "${MyApp.rewardsBaseUrl}$videoId"
                        )
                    )
                    (exoPlayer as BasePlayer).setMediaItem(tempMediaItem)

                    exoPlayer.prepare()
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    videoView?.player = exoPlayer
                    item.player = exoPlayer
                } else {
                    videoView?.player = existingPlayer
                }

                // While a video is shown, the avatar gets the same call with a null URL instead of
                // the user's avatar address.
                avatarImage?.let { avatar ->
                    com.facebook.appevents.i.H(avatar, null, null, null, null, false, null, 126)
                }
            } ?: run {
                videoView?.player = null
                videoView?.setGone()
                avatarImage?.let {
                    com.facebook.appevents.i.H(
                        it,
                        "https://api.recipes.example/users/${item.resolveAuthorId()}/avatar",
                        null, null, null, false, null, 126
                    )
                }
            }

            val creator = item.inspirationData.user
            if (creator != null && creator.certified) {
                authorText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_certified,
                    0
                )
            } else authorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            // Anonymous posts and the owner's view show the authorName given to the item.
            // Otherwise the record's username is used, which is null when the record has no user.
            authorText.text =
                if (item.isAnonymous || item.isOwnerView) item.authorName
                else item.inspirationData.user?.username
            authorText.setVisible()

            // A null date leaves the text null. Locale.ROOT makes the upper-casing independent of
            // the device locale.
            dateText.text = item.inspirationData.date?.let { timeAgo(it).uppercase(Locale.ROOT) }
            dateText.setVisible()

            // The draft text needs both status "draft" and editable == true; any other recipe
            // shows the published text. Without a recipe, only the owner's view sets the label.
            // Otherwise its text and visibility stay as the previous bind left them.
            if (item.inspirationData.recipe != null) {
                draftLabel?.setVisible()
                if (item.inspirationData.recipe?.status == "draft" && item.inspirationData.recipe?.editable == true)
                    draftLabel?.text =
                        MyApp.instance!!.getString(R.string.recipe_feed_status_draft)
                else draftLabel?.text =
                    MyApp.instance!!.getString(R.string.recipe_feed_status_published)
            } else if (item.isOwnerView) {
                draftLabel?.setVisible()
                draftLabel?.text = MyApp.instance!!.getString(R.string.inspiration_feed_status)
            }

            // These reverse the compact branch's settings, so a holder reused across layouts ends
            // with the full card's views.
            recipeNameText.setGone()
            recipeNameSecondary.setVisible()
            actionBar?.setVisible()
            statusBadge.setVisible()
            certifiedBadge?.setGone()
        }

        // Status 1 in the owner's view overrides both layouts. It swaps in the processing icon and
        // hides the action bar and tags. The processing message shows only in the full card and is
        // hidden in the grid.
        if (item.isOwnerView && item.inspirationData.status == 1) {
            statusIcon?.tag = "status"
            // A null tint list lets the processing drawable keep its own colors.
            statusIcon?.imageTintList = null
            statusIcon?.setImageResource(R.drawable.ic_status_processing)

            if (!isTwoColumn) {
                statusText?.text =
                    MyApp.instance!!.getString(R.string.insp_progress_recipe_isProcessing)
                statusText?.setVisible()
            } else statusText?.setGone()

            actionBar?.setGone()
            statusContainer?.setGone()
        }

        if (item.isPinned) pinIcon?.setVisible() else pinIcon?.setGone()

        // Without a recipe, both name views are hidden, overriding whatever visibility the layout
        // block set.
        if (item.inspirationData.recipe != null) {
            recipeNameText.text = item.inspirationData.recipe?.recipeName
            recipeNameSecondary.text = item.inspirationData.recipe?.recipeName
        } else {
            recipeNameSecondary.setGone()
            recipeNameText.setGone()
        }

        // Any positive winner count tints the banner with winnerBackground and shows the formatted
        // message. It also sets winnerCard's left, top, right and bottom margins to 4, 24, 4 and 4
        // dp. Zero or less restores appBackgroundTwo, hides the message and sets all margins to
        // zero.
        val winnerCount = item.inspirationData.winner
        if (winnerCount > 0) {
            winnerBanner?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    MyApp.instance!!,
                    R.color.winnerBackground
                )
            )

            winnerText?.setVisible()
            winnerText?.text =
                MyApp.instance!!.getString(R.string.feed_winner_message, item.inspirationData.winner)

            winnerCard?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.setMargins(
                    4f.dpToPx().toInt(),
                    24f.dpToPx().toInt(),
                    4f.dpToPx().toInt(),
                    4f.dpToPx().toInt()
                )
            }
        } else {
            winnerBanner?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    MyApp.instance!!,
                    R.color.appBackgroundTwo
                )
            )

            winnerText?.setGone()
            winnerCard?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.setMargins(
                    0, 0, 0, 0
                )
            }
        }

        if (item.isHighlighted) trophyIcon?.setVisible() else trophyIcon?.setGone()

        // The count text is written before the check, so a zero count is set as "0" and then
        // hidden.
        commentCountText?.text = item.inspirationData?.comments.toString()
        if (item.inspirationData?.comments == 0) commentCountText?.setGone()
        else commentCountText?.setVisible()
    }

    /**
     * Stops and releases whatever player the view holds, then clears item.player so the next bind
     * of this item builds a new player.
     */
    override fun unbind(item: AdapterItem) {
        item as InspirationItem
        videoView?.player?.stop()
        videoView?.player?.release()
        item.player = null
    }
}
