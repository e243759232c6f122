/*
 * Runs the rules screen's click actions, with the action fixed by actionId at construction. Id 1
 * branches on the activity's reward claim state: an unknown state swaps the rules content for a
 * message panel by animation, and a known state shows a dialog. Id 0 and every other id close the
 * activity.
 */
package app.callbacks

import android.text.SpannableString
import android.view.View

import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.review.RulesActivity

import app.extensions.setSafeClickListener
import app.auth.UiActionRunnable
import com.valnetec.cooking.databinding.RulesBinding
import base.DialogMessage
import base.showMessage
import app.util2.setVisible

/**
 * Simple callback for RulesActivity.
 */
class RulesClickListener(private val activity: RulesActivity, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ctx = activity
        // with(ctx) lets reward, binding(), getString, showMessage and finish resolve against the
        // activity.
        with(ctx) {
            when (actionId) {
                0 -> finish()
                1 -> {
                    // The safe call folds a missing reward into the null case, so a null reward
                    // also runs the slide-in of the message panel.
                    when (reward?.claimed) {
                        // Example: if rulesContent measures 1080 px, content and bottom bar move
                        // to x = -1080 during 0–300 ms, while the message starts at x = 1080 and
                        // reaches 0 during 200–500 ms. Before layout the measured width is 0, so
                        // nothing moves off screen.
                        null -> {
                            (binding() as RulesBinding).rulesContent.animate()
                                .x(-((binding() as RulesBinding).rulesContent.measuredWidth.toFloat())).setDuration(300L)
                                .start()
                            (binding() as RulesBinding).rulesBottom.animate()
                                .x(-((binding() as RulesBinding).rulesContent.measuredWidth.toFloat())).setDuration(300L)
                                .start()
                            (binding() as RulesBinding).rulesList.scrollY = 0
                            (binding() as RulesBinding).rulesMessage.setVisible()
                            (binding() as RulesBinding).rulesMessage.x =
                                (binding() as RulesBinding).rulesContent.measuredWidth.toFloat()
                            (binding() as RulesBinding).rulesMessage.animate().x(0f).setStartDelay(200L).setDuration(300L)
                                .start()
                            (binding() as RulesBinding).rulesMessageBtn.setSafeClickListener(UiActionRunnable(ctx, 12))
                        }
                        // The claimed and unclaimed dialogs differ only in the string resource
                        // they show; all other dialog arguments are the same.
                        true -> showMessage(
                            DialogMessage(
                                "\uD83D\uDCAC",
                                SpannableString(getString(R.string.rules_rule_claimed_toast)),
                                null,
                                0,
                                null,
                                250
                            )
                        )
                        false -> showMessage(
                            DialogMessage(
                                "\uD83D\uDCAC",
                                SpannableString(getString(R.string.rules_rule_incomplete_toast)),
                                null,
                                0,
                                null,
                                250
                            )
                        )
                    }
                }
                else -> finish()
            }
        }
    }
}
