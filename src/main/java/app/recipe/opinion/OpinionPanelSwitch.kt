/*
 * Reacts to opinion screen events with one class whose index picks the behavior. The two panel
 * handlers swap which content panel is visible, stretch that panel's edit text to the parent's
 * edges and focus its comment field. The third handler reacts to the Boolean outcome of a send.
 */
package app.recipe.opinion

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.recipe.opinion.OpinionActivity
import app.util2.setGone
import app.util2.setVisible

// index selects the handler: 0 shows the issue panel, 1 shows the opinion panel, anything else handles the send result
internal class OpinionPanelSwitch(val activity: OpinionActivity, val index: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // The cast only checks the argument: a value that is not a View throws
                // ClassCastException before anything changes.
                value as View
                // Starting the transition before the visibility and constraint changes lets
                // TransitionManager animate all of them together.
                TransitionManager.beginDelayedTransition(activity.binding.opinionRoot, null)
                activity.binding.opinionContentOpinion.setGone()
                activity.binding.opinionContentIssue.setVisible()
                // Cloning copies every current constraint of the root, so applying the set changes
                // only issueEditText's start and end connections.
                ConstraintSet().run {
                    clone(activity.binding.opinionRoot)
                    connect(R.id.issueEditText, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(R.id.issueEditText, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(activity.binding.opinionRoot)
                }
                activity.binding.issueComment.requestFocus()
            }
            1 -> {
                value as View
                TransitionManager.beginDelayedTransition(activity.binding.opinionRoot, null)
                activity.binding.opinionContentOpinion.setVisible()
                activity.binding.opinionContentIssue.setGone()
                ConstraintSet().run {
                    clone(activity.binding.opinionRoot)
                    connect(R.id.opinionEditText, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(R.id.opinionEditText, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(activity.binding.opinionRoot)
                }
                activity.binding.opinionComment.requestFocus()
            }
            else -> {
                val success = value as Boolean
                if ( success) {
                    // The result is set before finishing so the calling screen receives RESULT_OK;
                    // on failure a toast is shown and the screen stays open.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finishAfterTransition()
                } else {
                    Toast.makeText(activity, activity.getString(2132018229), Toast.LENGTH_LONG).show()
                }
            }
        }
        return Unit
    }
}
