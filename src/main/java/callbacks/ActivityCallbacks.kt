package callbacks

import android.app.Activity
import android.view.View

/** The sheets' back buttons (kind 6 comments, 7 interstitial): a click goes through the screen's own back handling. */
class ActivityCallbacks(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
