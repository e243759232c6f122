package actions

import app.home.AnnouncementDialog
import app.util2.AnalyticsTracker

/** R8-merged click action: [kind] picks what a click on the view does to [target]. */
class ClickAction(val target: Any?, val kind: Int) : app.callbacks.ClickAction {
    override fun invoke() {
        when (kind) {
            5 -> {
                // The announcement image: its deep link goes to the opener's handler, then the dialog closes.
                val dialog = target as AnnouncementDialog
                (dialog.lazyDependency.value as AnalyticsTracker).track("onModalClick")
                dialog.deeplink?.let { dialog.clickHandler?.accept(it) }
                dialog.dismiss()
            }
        }
    }
}
