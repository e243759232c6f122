/*
 * Turns a tap on a comment's reply label into a reply draft. It shows an answering banner with the
 * author's name and stores the thread id in lastQuery: the parentId when there is one, else the
 * comment's own id. It then puts an @mention of the author at the start of the input and raises
 * the keyboard.
 */
package app.comment

import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.EcoIngredientAdapter
import items.AdapterItem
import app.feed.ClickListenerBase
import app.keyboard.showKeyboard
import app.util2.KeyboardLayoutListener
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.SearchUserResponse
import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.inspiration.comment.MentionSpan

/**
 * Handles reply click events in the comment list.
 * Populates the comment input with a mention reference for the replied-to user.
 */
class ReplyClickListener(private val activity: CommentActivity) : ClickListenerBase() {

    /**
     * Only comment rows get this listener, on their title text; other holders return null.
     */
    override fun onBind(holder: RecyclerView.ViewHolder): View? {
        return if (holder is CommentViewHolder) holder.titleText else null
    }

    override fun onClick(
        view: View,
        position: Int,
        adapter: EcoIngredientAdapter,
        item: AdapterItem,
    ) {
        val commentItem = item as CommentItem
        val comment = commentItem.comment
        // A comment without an id ignores the tap.
        val commentId = comment.id ?: return

        val binding = activity.binding
        val replyUser = comment.user
        val answerText = activity.getString(
            R.string.comment_answering,
            replyUser?.username,
        )
        binding.commentAnswerLine.text = answerText
        binding.commentAnswerLine.setVisible()
        binding.commentAnswerLineClose.setVisible()

        // Set the last query to track which comment we're replying to
        activity.lastQuery = if (comment.parentId.isNullOrEmpty()) commentId else comment.parentId

        // Insert mention markup into the comment input
        val user = comment.user
        // Without a user, the banner is still shown but no mention is inserted and the keyboard is
        // not raised.
        if (user != null) {
            val insertionText = "@${user.username!!} "
            // Inserting at offset 0 keeps any text already typed after the mention.
            binding.commentEt.text.replace(0, 0, insertionText)
            val userResponse = SearchUserResponse(id = user.id, username = user.username)
            // The span covers "@" plus the username but not the trailing space: "@ann " gets a
            // span over 0 to 4.
            binding.commentEt.text.setSpan(
                MentionSpan(activity.defaultColor).also { span ->
                    span.user = userResponse
                },
                0,
                userResponse.username!!.length + 1,
                Editable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Focus goes to the input before the keyboard is shown for it.
            binding.commentEt.requestFocus()
            KeyboardLayoutListener.cache
            showKeyboard(activity, binding.commentEt)
        }
    }
}
