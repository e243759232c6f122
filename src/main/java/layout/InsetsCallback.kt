package layout

import android.view.View
import androidx.core.view.WindowInsetsCompat
import insets.Padding

/** Applies window insets to a view, given its initial padding. */
fun interface InsetsCallback {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialPadding: Padding): WindowInsetsCompat
}
