package callbacks

import android.view.View

/** A review list load in progress (merged callback kind 20): its progress view is hidden when the load ends. */
class ReviewLoader(val progressView: View)
