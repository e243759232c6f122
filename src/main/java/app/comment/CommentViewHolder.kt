/*
 * Fills one comment-list row from a CommentItem and picks the layout by commentType. "comment"
 * rows show the message with clickable mention spans and an avatar sized by nesting depth.
 * "opinion" rows show the note plus either a star rating or a list of opinion types. Every bind
 * sets the shared parts: avatar, name with verified badge, relative date and likes. Each bind
 * first resets visibility, then launches a check on a main-thread scope that may reveal the
 * preview text for the message.
 */
package app.comment

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.ItemViewHolder
import items.AdapterItem
import app.recipe.opinion.OpinionEmojis
import app.util2.dpToPx
import app.util2.setGone
import app.util2.setVisible
import app.util2.timeAgo
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.facebook.appevents.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Comment view holder — handles "opinion" and "comment" types.
 * Renders avatar, username, date, message text, rating or opinion types, and like state.
 */
class CommentViewHolder(view: View) : ItemViewHolder(view) {

    var bound = false
    /**
     * Views are found once when the holder is created and are reused on every bind of a recycled
     * row.
     */
    val avatar: ImageView = view.findViewById(R.id.avatarSdve)
    val username: TextView = view.findViewById(R.id.userTv)
    val dateText: TextView = view.findViewById(R.id.dateTv)
    val bodyText: TextView = view.findViewById(R.id.messageTv)
    val commentText: TextView = view.findViewById(R.id.previewTv)
    val likeIcon: ImageView = view.findViewById(R.id.likeFt)
    val likeCount: TextView = view.findViewById(R.id.likeCountTv)
    val titleText: TextView = view.findViewById(R.id.titleTv)
    val ratingContainer: ConstraintLayout = view.findViewById(R.id.container)
    val ratingLabel: TextView = view.findViewById(R.id.emojiTv)
    val typeLabel: TextView = view.findViewById(R.id.titleAfTv)
    val ratingBar: MaterialRatingBar = view.findViewById(R.id.materialRatingBar)
    /**
     * Uses the main dispatcher because the launched work touches views; SupervisorJob keeps one
     * failed launch from cancelling the scope for later binds.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        item as CommentItem
        // Reset first: a recycled holder keeps the visibility of its previous row, and only some
        // branches below set these views again.
        ratingContainer.setGone()
        bodyText.setVisible()
        commentText.setGone()

        // Runs asynchronously, so the preview text may appear after the rest of the row is already
        // filled.
        scope.launch {
            ReplyVisibilityContinuation(item, this@CommentViewHolder).execute()
        }

        val comment = item.comment
        val isRoot = comment.commentType == "comment"

        if (isRoot) {
            if (!comment.parentId.isNullOrEmpty()) {
                // Replies (non-empty parentId) get a 28dp avatar indented 72dp, top-level comments
                // a 44dp one at 20dp; both branches set the params because a recycled row keeps
                // its old ones.
                avatar.layoutParams = (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = dpToPx(28f).toInt()
                    width = dpToPx(28f).toInt()
                    marginStart = dpToPx(72f).toInt()
                }
            } else {
                avatar.layoutParams = (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = dpToPx(44f).toInt()
                    width = dpToPx(44f).toInt()
                    marginStart = dpToPx(20f).toInt()
                }
            }

            titleText.setVisible()

            bindMentions(comment.message)

            // Lets clickable spans in the message receive taps.
            bodyText.movementMethod = LinkMovementMethod.getInstance()
            // The movement method makes the text long-clickable, so it takes the row's long press: it hands it on.
            bodyText.setOnLongClickListener { itemView.performLongClick() }
        } else if (comment.commentType == "opinion") {
            titleText.setGone()
            if (comment.note.isNullOrEmpty()) {
                bodyText.setGone()
            }
            bodyText.text = comment.note

            // The rating row stays hidden when the types include 5
            if (comment.type?.contains(5) != true) {
                ratingContainer.setVisible()

                // Star rating when the types include 0, otherwise the opinion types
                if (comment.type?.contains(0) == true) {
                    ratingBar.setVisible()
                    typeLabel.setGone()

                    // Emoji for the score
                    ratingLabel.text = OpinionEmojis.emojis[max(comment.score - 1, 0)].second

                    // With max 100 and 5 stars, each star is 20 progress points, so a score of 7
                    // gives progress 70, which fills 3.5 stars.
                    ratingBar.max = 100
                    ratingBar.numStars = 5
                    ratingBar.progress = (comment.score * 10.0f).roundToInt()

                    // A null tintColor leaves the bar's current tint as it is.
                    item.tintColor?.let {
                        ratingBar.supportProgressTintList = ColorStateList.valueOf(it)
                    }
                } else {
                    ratingBar.setGone()
                    typeLabel.setVisible()

                    // An empty type list shows the title of the first OpinionType.
                    if (comment.type != null && comment.type!!.size == 0) {
                        ratingLabel.text = "\uD83D\uDC4B"
                        typeLabel.text =
                            OpinionType.values()[0].title
                    } else if ((comment.type?.size ?: 0) > 1) {
                        // With several types, each listTitle plus ", " is appended after the
                        // opinion_with text, and the substring drops the last separator; for
                        // example, types [1, 2] give the prefix followed by the titles of entries
                        // 1 and 2 joined by ", ".
                        var str = MyApp.appContext!!.getString(
                            R.string.opinion_with
                        )
                        if (comment.type != null) {
                            for (i in comment.type!!) {
                                str += "${OpinionType.values()[i].listTitle}, "
                            }
                        }

                        ratingLabel.text = "\uD83D\uDC4B"
                        typeLabel.text =
                            str.substring(0, str.length - 2)
                    } else {
                        // A single type uses its entry; a null list falls back to index 0.
                        ratingLabel.text = "\uD83D\uDC4B"
                        typeLabel.text =
                            OpinionType.values()[comment.type?.get(0) ?: 0].title
                    }
                }
            }
        }

        // Load avatar
        comment.user?.id
        val avatarUrl = "https://api.app.example/users/${comment.user?.id}/avatar"
        i.H(avatar, avatarUrl, null, null, null, false, null, 126)

        // Username & certification
        if (comment.user?.certified == true) {
            // The badge goes in the end slot; the else branch clears all slots so a recycled row
            // does not keep a badge.
            username.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_verified_white, 0
            )
        } else {
            username.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
        username.text = comment.user?.username

        // Date
        dateText.text = comment.createdAt?.let {
            // Locale.ROOT makes the upper-casing independent of the device language; a null
            // createdAt leaves the date empty.
            timeAgo(it.time).uppercase(Locale.ROOT)
        }

        // Like state
        likeIcon.isSelected = comment.liked
        // The icon and the count both switch their selected state with liked.
        likeCount.isSelected = comment.liked
        likeCount.text = "" // no likes: no count (a rebound row keeps no earlier count)
        if (comment.likes > 0) {
            likeCount.text = comment.likes.toString()
        }
    }

    /**
     * Nothing is released here; only the cast runs, and it throws for any other item type.
     */
    override fun unbind(item: AdapterItem) {
        item as CommentItem
    }

    /**
     * Parses mention markers in a comment and renders mention spans.
     * Uses a regex to extract `<b id="...">userName</b>` from the comment text.
     * Matches are replaced from last to first so the earlier ranges stay valid.
     */
    fun bindMentions(rawText: String?) {
        // Non-greedy groups: group 1 is the id and group 2 the shown name, so several markers in
        // one text match separately.
        val regex = Regex("<b id=\"(.*?)\">(.*?)</b>")

        val spannable = SpannableStringBuilder(rawText)
        val matches = regex.findAll(spannable).toList().reversed()

        for (matchResult in matches) {
            val userId = matchResult.groupValues[1]
            val name = matchResult.groupValues[2]
            val span = ReportFlowAction(userId)
            val start = matchResult.range.first
            // For example, for `<b id="7">Ann</b> hi` the match covers 0..16, it is replaced by
            // "Ann", and the span covers 0 to 3.
            val endIndex = name.length + start
            // Replace mention markers with plain user names
            spannable.replace(
                start,
                matchResult.range.last + 1,
                name
            )
            // The span is set after the replace, on the new name range; SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at its edges outside the span.
            spannable.setSpan(
                span, start, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        bodyText.text = spannable
    }
}
