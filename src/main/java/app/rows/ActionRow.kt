package app.rows

import android.content.Context
import android.widget.LinearLayout

/** A poll answer row; [payload] is the option it stands for. */
class ActionRow(context: Context) : LinearLayout(context) {
    var payload: Any? = null
}
