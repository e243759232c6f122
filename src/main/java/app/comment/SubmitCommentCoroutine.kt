/*
 * Turns the typed text into comment markup and sends it. Mentions picked from suggestions carry a
 * MentionSpan and are wrapped first, then typed @names that match a user in the search results are
 * wrapped. After that, the input and reply state are reset and the count goes up.
 */
package app.comment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.text.Editable

import app.util2.setGone
import com.valnetec.cooking.models.user.SearchUserResponse
import timber.log.Timber

import com.valnetec.cooking.ui.home.inspiration.comment.CommentActivity
import com.valnetec.cooking.ui.home.inspiration.comment.MentionSpan

suspend fun submitComment(a: CommentActivity): Unit {
        // rewardId takes priority over recipeId here; with neither set, the !! throws.
        val id = a.rewardId ?: a.recipeId!!
        val edit: Editable = a.binding.commentEt.text
        val query = a.lastQuery

        var content = edit.toString()
        val wrapped = mutableSetOf<String>()
        edit.getSpans(0, edit.length, MentionSpan::class.java).forEach { span ->
            val start = edit.getSpanStart(span)
            val end = edit.getSpanEnd(span)
            val mentionText = edit.subSequence(start, end).toString()
            // Several spans with the same text are wrapped once, since replace below already
            // changes every occurrence.
            if (!wrapped.add(mentionText)) return@forEach
            val mentionValue = "<b id=\"${span.user!!.id}\">$mentionText</b>"
            content = content.replace(mentionText, mentionValue)
        }


        """(?<=^|[\s\p{Punct}&&[^>]])@[\w.-]+(?=$|[\s\p{Punct}])""".toRegex()
            .findAll(content)
            .map { it.value.removePrefix("@") }
            .distinct()
            .toList()
            .forEach { username ->
                // Utilisateurs dédoublonnés par id, comparés sur le username
                (a.viewModel.results as List<SearchUserResponse>)
                    .distinctBy { it.id }
                    .forEach { user ->
                        if (user.username?.lowercase() == username.lowercase()) {
                            // Remplace @username par <b id="...">@username</b>
                            val replacement = "<b id=\"${user.id}\">@$username</b>"
                            // The lookbehind leaves out '>', so a name already inside <b
                            // ...>@name</b> is not wrapped again. For example, "hi @bob!" with a
                            // result user id 7 named Bob becomes "hi <b id="7">@bob</b>!". The
                            // escape calls keep dots, dashes, $ and \ literal.
                            content = Regex("""(?<=^|[\s\p{Punct}&&[^>]])@${Regex.escape(username)}(?=$|[\s\p{Punct}])""")
                                .replace(content, Regex.escapeReplacement(replacement))
                        }
                    }
            }

        Timber.d(content)
        a.viewModel.sendComment(id, content, query)

        a.binding.commentAnswerLine.setGone()
        a.binding.commentAnswerLineClose.setGone()
        a.lastQuery = null
        a.emojiList.clear()

        a.binding.commentEt.setText("")
        // The counter goes up locally, and RESULT_OK tells the calling screen that a comment was
        // sent.
        a.commentCount++
        a.updateCommentCount()
        a.setResult(Activity.RESULT_OK)
}

/** Click handler that runs [submitComment] on the screen's lifecycle scope. */
class SubmitCommentCoroutine(val activity: CommentActivity, val completion: Any?) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.lifecycleScope.launch { submitComment(activity) }
    }
}
