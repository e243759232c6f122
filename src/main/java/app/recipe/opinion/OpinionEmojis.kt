/*
 * Defines a fixed list of ten emoji and label pairs for the opinion package, where the label at
 * position i is entry i of one string array.
 */
package app.recipe.opinion

import com.valnetec.cooking.MyApp
import kotlin.Pair as Pair2

/**
 * The list is built once, on first use of this object, so appContext must be set by then; the ""
 * fallback applies only when resources is null, and an array with fewer than ten entries throws on
 * indexing.
 */
internal object OpinionEmojis {
    // each emoji is paired with the label at the same position of the string array, or "" when missing
    @JvmField
    val emojis = listOf(
        Pair2("\uD83E\uDD22",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(0) ?: ""),
        Pair2("\uD83D\uDE29",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(1) ?: ""),
        Pair2("\uD83D\uDE16",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(2) ?: ""),
        Pair2("\uD83D\uDE23",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(3) ?: ""),
        Pair2("\uD83D\uDE15",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(4) ?: ""),
        Pair2("\uD83D\uDE10",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(5) ?: ""),
        Pair2("\uD83D\uDE42",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(6) ?: ""),
        Pair2("\uD83D\uDE0A",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(7) ?: ""),
        Pair2("\uD83D\uDE03",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(8) ?: ""),
        Pair2("\uD83D\uDE0D",  MyApp.appContext!!.resources?.getStringArray(2130903051)?.get(9) ?: "")
    )
}
