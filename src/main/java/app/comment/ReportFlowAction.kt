package app.comment

import android.text.style.ClickableSpan
import android.view.View
import app.recipe.ui.BaseActivity

/** Span over a mentioned user's name in a comment: a tap opens that user's profile. */
class ReportFlowAction(private val userId: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        (widget.context as? BaseActivity)?.openUserProfile(userId)
    }
}
