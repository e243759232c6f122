/*
 * Routes one view click to a behaviour picked by the kind code fixed at construction, casting the
 * three untyped fields to whatever that branch needs. Kind 0 forwards flow video data to an action
 * listener, kind 1 toggles a recipe's bookmark heart, kinds 2 through 6 report an answer index to
 * an answer handler, and any other kind selects a choice row and schedules a delayed callback. If
 * a kind is paired with the wrong field types, the cast throws ClassCastException at click time,
 * not at construction.
 */
package app.listeners

import android.graphics.PorterDuff
import android.os.Handler
import android.text.SpannableString
import android.view.View
import app.auth.UiActionRunnable
import app.flow2.ActionListener
import poll.ui.MultiChoiceLayout
import poll.ui.TextAnswerLayout
import ui.ChoiceRowView
import handler.AnswerHandler as FamilyResults
import app.recipe.ui.SnackbarParams
import app.valbetro.ClickAction
import campaigns.FlowData
import campaigns.FlowPage
import app.rows.ActionRow
import app.util2.ViewUtils
import app.util2.animateBounce
import ui.recipe.playlist.RecipeViewHolder
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.valnetec.cooking.ui.base.CocoBaseActivity
import ui.recipe.playlist.RecipesAdapter
import java.util.ArrayList

class ActionClickListener(
        private val kind: Int,
        private val target: Any?,
        private val act: Any?,
        private val item: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Only the listener cast here allows null. When the listener is null the click
                // does nothing, and act and item are never cast.
                val flowListener = target as ActionListener?
                if (flowListener != null) {
                    val fullRec = act as FlowData
                    val flowPage = item as FlowPage
                    val videoData = flowPage.video
                    flowListener.onAction(fullRec.id, videoData.videoId, videoData.source, false, false, videoData.title, videoData.url)
                }
            }
            1 -> {
                val holder = target as RecipeViewHolder
                // The bounce plays on every click, before the delegate is asked and whatever it
                // answers.
                ViewUtils.animateBounce(holder.likeButton)
                val adapter = act as RecipesAdapter
                val delegate = adapter.recipeActions
                if (delegate != null) {
                    val recipe = item as RecipeDetails
                    val recipeId = recipe.id
                    // The requested state is the opposite of the current selection. For example,
                    // an unselected heart asks the delegate to bookmark with true.
                    val likeNow = !holder.likeButton.isSelected
                    // The heart is retinted and the event logged only when the delegate returns
                    // true. On false the view stays as it was.
                    if (delegate.onBookmarkUpdated(recipeId, likeNow)) {
                        if (holder.likeButton.isSelected) {
                            holder.likeButton.isSelected = false
                            holder.likeButton.setColorFilter(adapter.primaryColor, PorterDuff.Mode.SRC_ATOP)
                        } else {
                            holder.likeButton.isSelected = true
                            holder.likeButton.setColorFilter(adapter.secondaryColor, PorterDuff.Mode.SRC_ATOP)
                            // Only adding shows a snackbar, and removing is silent. The adapter's
                            // context must be a CocoBaseActivity or this cast throws.
                            val con = adapter.context as CocoBaseActivity<*, *>
                            val text1 = con.getString(R.string.added_to_watchlist)
                            val message = SpannableString(text1)
                            val params = SnackbarParams("🖤", message, "👀", 0,
                                    UiActionRunnable(adapter, 16) as () -> Unit)
                            con.submitData(params)
                        }
                        val tracker = adapter.tracker.value
                        // This is read after the toggle, so it names the new state. A heart that
                        // just became selected logs addFavorite_event.
                        val eventName = if (holder.likeButton.isSelected) "addFavorite_event" else "removeFavorite_event"
                        tracker.logEvent(eventName, mapOf(
                                "recipeId" to recipe.id,
                                "recipeName" to recipe.recipeName,
                                "fromRecipeDetail" to false))
                    }
                }
            }
            2 -> {
                val action = (target as MultiChoiceLayout).question.id
                // Kinds 2 through 6 differ only in the type target is cast to. Each passes the
                // clicked index, true and a new empty list to the answer handler.
                val child = item as Int?
                (act as FamilyResults).onAnswer(child, true, ArrayList<Any>())
            }
            3 -> {
                val action = ((target as ActionRow).payload as ClickAction).id
                val target = item as Int?
                (act as FamilyResults).onAnswer(target, true, ArrayList<Any>())
            }
            4 -> {
                val action = (target as TextAnswerLayout).question.id
                val child = item as Int?
                (act as FamilyResults).onAnswer(child, true, ArrayList<Any>())
            }
            5 -> {
                val action = (target as TextAnswerLayout).question.id
                val target = item as Int?
                (act as FamilyResults).onAnswer(target, true, ArrayList<Any>())
            }
            6 -> {
                val action = (target as TextAnswerLayout).question.id
                val el = item as Int?
                (act as FamilyResults).onAnswer(el, true, ArrayList<Any>())
            }
            else -> {
                (target as ChoiceRowView).setState("SELECTED")
                // The row is marked selected at once. The callback built from act and item runs
                // 500 ms later on the looper of the thread that handled the click.
                Handler().postDelayed(com.vungle.ads.internal.platform.a_2(17, act as selection.OptionCallback, item as String?), 500)
            }
        }
    }

}
