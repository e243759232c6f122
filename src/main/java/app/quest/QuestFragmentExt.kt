package app.quest

import android.text.SpannableString
import android.view.View
import app.recipe.ui.BaseActivity
import app.recipe.ui.SnackbarParams
import com.valnetec.cooking.ui.home.quest.QuestFragment

/** A click on [view] runs [action]. */
fun QuestFragment.onClick(view: View, action: () -> Any?) = view.setOnClickListener { action() }

/** Shows [message] in the screen's snackbar. */
fun QuestFragment.showError(message: String) =
    (requireActivity() as BaseActivity).submitData(SnackbarParams("😵", SpannableString(message)))

/** Quest rows are real quests, never loading placeholders. */
val QuestSource.isPlaceholder: Boolean get() = false

/** Back from the quest's outside page: the row is marked as seen. */
fun QuestSource.refresh() = dismiss()

/** The nested list's saved scroll state, under the quest screen's name for it. */
var RewardListItem.scrollState: android.os.Parcelable?
    get() = layoutState
    set(value) { layoutState = value }
