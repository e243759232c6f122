package collapse

import android.view.View

/** Collapses [view] to 1px over [duration] ms once its fade ends. */
class CollapseAnimation(val view: View, val duration: Long)
