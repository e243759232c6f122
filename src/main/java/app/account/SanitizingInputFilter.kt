/*
 * An InputFilter whose mode chooses the rule. Mode 0 removes every character that is not a letter,
 * digit, dot, underscore or hyphen, and any other mode removes newlines.
 */
package app.account

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class SanitizingInputFilter(val filterMode: Int) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int,
        end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        return when (filterMode) {
            0 -> {
                // Keeps at most the first 80 characters before stripping, so a 100-character paste
                // yields 80 or fewer. A null source throws here.
                val concat = source!!.subSequence(0, source.length.coerceAtMost(80))
                val pattern = Pattern.compile("[^a-zA-Z0-9._-]+")
                pattern.matcher(concat).replaceAll("")
            }

            1 -> {
                source?.toString()?.replace(Pattern.compile("\n").toRegex(), "")
            }

            else -> {
                source?.toString()?.replace(Pattern.compile("\n").toRegex(), "")
            }
        }
    }
}
