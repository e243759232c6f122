package listeners

import androidx.core.app.SharedElementCallback

/** Shared element callback of a screen ([target]); kind 2: the eco-friendly intro, default element mapping. */
class ResultListener(val target: Any, val kind: Int) : SharedElementCallback()
