package shared

import android.content.Context

/** The context the update component is built for, with the kind of component asked for. */
class UpdateContext(val context: Context, val kind: Int)
