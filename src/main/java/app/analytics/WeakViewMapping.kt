/*
 * Pairs a map key with a weakly held view, and getView returns null once that view is collected.
 */
package app.analytics

import android.view.View
import java.lang.ref.WeakReference

class WeakViewMapping(
    view: View,
    val viewMapKey: String
)  {
    val viewRef = WeakReference(view)

    fun getView(): View? {
        return viewRef.get()
    }
}
