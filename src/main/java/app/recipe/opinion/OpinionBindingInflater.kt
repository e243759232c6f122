/*
 * Inflates the opinion screen's layout and builds its ActivityOpinionBinding, failing fast when a
 * required view is absent. The view ids are checked in a fixed sequence: id is set before each
 * ViewBindings.a call, and the next check runs only when that call returned non-null. Some results
 * are only tested and then dropped, while others are kept and passed to the binding constructor
 * once every check has passed. If any check fails, control falls out of the nesting to a single
 * throw that names the last id tried.
 */
package app.recipe.opinion

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.emoji2.widget.EmojiEditText
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.ActivityOpinionBinding

/**
 * Implementing Function1 lets this object be passed wherever a (LayoutInflater) ->
 * ActivityOpinionBinding function is expected; one shared instance is enough because it holds no
 * state.
 */
internal object OpinionBindingInflater : Function1<LayoutInflater, ActivityOpinionBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityOpinionBinding {
        // Inflating with no parent and attachToRoot false returns the layout's own root view
        // unattached, so attaching it is left to the caller.
        val rootView = inflater.inflate(R.layout.activity_opinion, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = 2131362676
        // This result is not kept: only its presence is required, so it has no field in the
        // binding, and the same holds for the checks of 2131362683, 2131363062, 2131363065,
        // R.id.issueEditText, 2131363075, R.id.opinionEditText and 2131363083.
        if (ViewBindings.a<Flow>(2131362676, rootView) != null) {
            id = 2131362677
            // Kept results are held in locals that the enclosing null checks smart-cast to
            // non-null, so the constructor at the end receives them without further checks.
            val issueOption4: TextView? = ViewBindings.a(2131362677, rootView)
            if (issueOption4 != null) {
                id = 2131362678
                val issueComment: EmojiEditText? = ViewBindings.a(2131362678, rootView)
                if (issueComment != null) {
                    id = 2131362679
                    val issueOption1: TextView? = ViewBindings.a(2131362679, rootView)
                    if (issueOption1 != null) {
                        id = 2131362680
                        val textView: TextView? = ViewBindings.a(2131362680, rootView)
                        if (textView != null) {
                            id = 2131362681
                            val issueOption3: TextView? = ViewBindings.a(2131362681, rootView)
                            if (issueOption3 != null) {
                                id = 2131362682
                                val issueOption2: TextView? = ViewBindings.a(2131362682, rootView)
                                if (issueOption2 != null) {
                                    id = 2131362683
                                    if (ViewBindings.a<TextView>(2131362683, rootView) != null) {
                                        id = 2131363059
                                        val contentLayout: ConstraintLayout? = ViewBindings.a(2131363059, rootView)
                                        if (contentLayout != null) {
                                            id = 2131363060
                                            val opinionContentIssue: ConstraintLayout? = ViewBindings.a(2131363060, rootView)
                                            if (opinionContentIssue != null) {
                                                id = 2131363061
                                                val opinionContentOpinion: ConstraintLayout? = ViewBindings.a(2131363061, rootView)
                                                if (opinionContentOpinion != null) {
                                                    id = 2131363062
                                                    if (ViewBindings.a<AppCompatImageView>(2131363062, rootView) != null) {
                                                        id = 2131363063
                                                        val emojiTextView: EmojiTextView? = ViewBindings.a(2131363063, rootView)
                                                        if (emojiTextView != null) {
                                                            id = 2131363064
                                                            val group: Group? = ViewBindings.a(2131363064, rootView)
                                                            if (group != null) {
                                                                id = 2131363065
                                                                if (ViewBindings.a<EmojiTextView>(2131363065, rootView) != null) {
                                                                    // This check and the one for R.id.opinionEditText
                                                                    // use named constants, and both ids are also the
                                                                    // targets of the constraint changes made by
                                                                    // OpinionPanelSwitch.
                                                                    id = R.id.issueEditText
                                                                    if (ViewBindings.a<TextView>(R.id.issueEditText, rootView) != null) {
                                                                        id = 2131363074
                                                                        val group2: Group? = ViewBindings.a(2131363074, rootView)
                                                                        if (group2 != null) {
                                                                            id = 2131363075
                                                                            if (ViewBindings.a<EmojiTextView>(2131363075, rootView) != null) {
                                                                                id = 2131363076
                                                                                val opinionComment: EmojiEditText? = ViewBindings.a(2131363076, rootView)
                                                                                if (opinionComment != null) {
                                                                                    id = 2131363077
                                                                                    val textView2: TextView? = ViewBindings.a(2131363077, rootView)
                                                                                    if (textView2 != null) {
                                                                                        id = R.id.opinionEditText
                                                                                        if (ViewBindings.a<TextView>(R.id.opinionEditText, rootView) != null) {
                                                                                            id = 2131363080
                                                                                            val opinionRateList: RecyclerView? = ViewBindings.a(2131363080, rootView)
                                                                                            if (opinionRateList != null) {
                                                                                                // The root is cast only after the earlier checks
                                                                                                // pass, and a root that is not a ConstraintLayout
                                                                                                // throws ClassCastException here instead of the
                                                                                                // missing-view exception.
                                                                                                val constraintLayout = rootView as ConstraintLayout
                                                                                                id = 2131363082
                                                                                                val view: View? = ViewBindings.a(2131363082, rootView)
                                                                                                if (view != null) {
                                                                                                    // This last check is tested only; passing it is the
                                                                                                    // only route to the return below.
                                                                                                    id = 2131363083
                                                                                                    if (ViewBindings.a<TextView>(2131363083, rootView) != null) {
                                                                                                        // Eighteen arguments in constructor order: the root
                                                                                                        // appears twice, as first and seventeenth argument,
                                                                                                        // and the kept views fill the rest in the order they
                                                                                                        // were checked, so moving an argument would bind a
                                                                                                        // view to another field.
                                                                                                        return ActivityOpinionBinding(
                                                                                                            constraintLayout, issueOption4, issueComment, issueOption1,
                                                                                                            textView, issueOption3, issueOption2,
                                                                                                            contentLayout, opinionContentIssue, opinionContentOpinion,
                                                                                                            emojiTextView, group, group2, opinionComment,
                                                                                                            textView2, opinionRateList, constraintLayout, view)
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check returns null, while id still holds that check's value; for
        // example, a null at the third check (issueComment) reports 2131362678. getResourceName
        // turns the id into a package:type/entry name, and throws Resources.NotFoundException if
        // the id is unknown.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
    }
}
