package suggest

import android.text.Spannable
import android.text.Spanned

/** Decides, from the text and the cursor, when the suggestion popup opens and closes and what it searches. */
interface SuggestionPolicy {
    fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean
    fun shouldDismissPopup(text: Spannable, cursorPos: Int): Boolean
    fun getQuery(text: Spannable): CharSequence
    fun onDismiss(text: Spannable)
}

/** Marks the typed query (the word after the trigger character) in the text. */
class QuerySpan

/**
 * Opens the popup for a word that starts with [char] (at the text start or after a space) and ends
 * at the cursor; the part after [char] is the query, marked with a [QuerySpan].
 */
class CharPolicy(private val char: Char) : SuggestionPolicy {
    override fun shouldShowPopup(text: Spannable, cursorPos: Int): Boolean {
        if (cursorPos < 1 || cursorPos > text.length) return false
        var start = cursorPos
        while (start > 0 && !text[start - 1].isWhitespace()) start--
        if (start == cursorPos || text[start] != char) return false
        onDismiss(text)
        text.setSpan(QuerySpan(), start + 1, cursorPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return true
    }

    override fun shouldDismissPopup(text: Spannable, cursorPos: Int): Boolean {
        val span = text.getSpans(0, text.length, QuerySpan::class.java).firstOrNull() ?: return true
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        return cursorPos < start || cursorPos > end || text.subSequence(start, end).any { it.isWhitespace() }
    }

    override fun getQuery(text: Spannable): CharSequence {
        val span = text.getSpans(0, text.length, QuerySpan::class.java).firstOrNull() ?: return ""
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))
    }

    override fun onDismiss(text: Spannable) {
        text.getSpans(0, text.length, QuerySpan::class.java).forEach { text.removeSpan(it) }
    }
}
