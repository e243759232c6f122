/*
 * Handles the result of one of two steps, chosen by resultType. In translation mode, it puts the
 * original HTML label mentions back into the translated text, matching them by lowercased profile
 * name, then passes the text to the owner callback. In labeling mode, it marks the capture
 * fragment as labeled. It then either continues with the captured photo Uri or, when no "Food"
 * label is found and moderation applies, logs an event and shows a snackbar.
 */
package app.core

import android.net.Uri
import android.text.SpannableString
import com.valnetec.cooking.ui.base.CocoBaseActivity
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import java.util.Locale
import java.util.regex.Pattern

/**
 * resultType decides the casts. 0 expects translated text and a String callback; other values
 * expect a label list and a ValbeTroFragment.
 */
class ResultHandler(val resultType: Int, private val owner: Any?, private val extra: Any?, private val view: Any?) : (Any?) -> Unit {
    override fun invoke(labels: Any?) {
        when (resultType) {
            0 -> {
                var translatedText = (labels as String)
                extra as TranslationManager
                // view holds the source text whose label mentions are the originals to restore.
                val finalText = view as String
                // Matches only the exact form <b id="...">@name</b>. The pattern used on the
                // translated text below also allows whitespace around =, >, the name and the
                // closing tag.
                val originalLabelRegex = Pattern.compile("<b id=\"[^\"]+\">@[^<]+</b>", Pattern.CASE_INSENSITIVE)
                val matcher = originalLabelRegex.matcher(finalText)
                val originalLabels = mutableMapOf<String, String>()
                while(matcher.find()) {
                    val labelMention = finalText.substring(matcher.start(), matcher.end())
                    // For <b id="7">@Chef</b>, splitting at @ and keeping the last part gives
                    // Chef</b>, cutting at the first < gives Chef, and lowercasing gives the key
                    // chef. A later mention with the same name overwrites an earlier one.
                    val labelProfileName = labelMention.split("@").last().split("<").first()
                        .lowercase(Locale.getDefault())
                    originalLabels[labelProfileName] = labelMention
                }
                val translatedLabelNamePattern = Pattern.compile("<b id\\s*=\\s*\"[^\"]+\"\\s*>\\s*@[^<]+\\s*</\\s*b\\s*>", Pattern.CASE_INSENSITIVE)
                val translatedLabelMatcher = translatedLabelNamePattern.matcher(translatedText)
                val labelPositions = mutableListOf<Pair<IntRange, String>>()
                while(translatedLabelMatcher.find()) {
                    val translatedLabelName = translatedText.substring(translatedLabelMatcher.start(), translatedLabelMatcher.end())
                    // trim lets a name that translation padded, such as " Chef ", still find the
                    // key chef.
                    val labelProfileName = translatedLabelName.split("@").last().split("<").first()
                        .trim().lowercase(Locale.getDefault())
                    // A translated mention with no original of the same name is left as
                    // translated.
                    val originalLabelName = originalLabels[labelProfileName] ?: continue

                    // IntRange is inclusive, so end()-1 is stored here, and last + 1 below turns
                    // it back into the exclusive end that replaceRange expects.
                    labelPositions.add(Pair(IntRange(translatedLabelMatcher.start(), translatedLabelMatcher.end()-1), originalLabelName))
                }

                // Replace from the end so earlier ranges stay valid.
                for (labelPosition in labelPositions.reversed()) {
                    val translatedLabelSpot = labelPosition.first
                    translatedText = translatedText.replaceRange(
                        translatedLabelSpot.first,
                        translatedLabelSpot.last + 1,
                        labelPosition.second
                    )
                }
                (owner as (String) -> Unit).invoke(translatedText)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val labelList = labels as List<E6.a_2>
                val fragment = owner as ValbeTroFragment
                // This is set before any branch, so it is true even when the photo is rejected.
                fragment.isLabelingDone = true
                // The comparison with "Food" is exact and case sensitive.
                val foodLabel = labelList.firstOrNull { it.a == "Food" }
                if (foodLabel == null) {
                    val quest = fragment.quest
                    // A non-food result blocks the capture only when there is no quest or the
                    // quest has localFoodModeration set; otherwise the photo continues without a
                    // food label.
                    if (quest == null || quest.localFoodModeration) {
                        val analyticsTracker = fragment.analytics
                        // Missing quest data is logged as "none".
                        val questId = fragment.quest?.id ?: "none"
                        val questName = fragment.quest?.title ?: "none"
                        analyticsTracker.logEvent(
                            "capture_isNotFood_event",
                            mapOf("quest" to questId, "questName" to questName)
                        )
                        val activity = fragment.requireActivity()
                        (activity as CocoBaseActivity<*, *>).showSnackbar(
                            SnackbarParams(
                                "\ud83e\uddd0",
                                SpannableString(fragment.getString(2132017333)),
                                gravity = 48
                            )
                        )
                    } else {
                        // In this mode extra is the Uri of the captured photo.
                        fragment.onPhotoCaptured(extra as Uri)
                    }
                } else {
                    fragment.onPhotoCaptured(extra as Uri)
                }
                view as C6.a_2
            }
        }
    }
}
