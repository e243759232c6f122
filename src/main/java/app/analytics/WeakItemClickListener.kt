/*
 * Item-click counterpart of WeakClickListener for an AdapterView. The adapter's previous item
 * listener runs first, and the click is then logged through ReportDialogHolder.logEvent while both
 * weakly held views still exist.
 */
package app.analytics

import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import android.widget.AdapterView
import java.lang.ref.WeakReference

class WeakItemClickListener(
    val mapper: EventBinding,
    view: View,
    adapterView: AdapterView<*>
) : AdapterView.OnItemClickListener {
    val viewRef: WeakReference<View> = WeakReference(view)
    val adapterViewRef: WeakReference<AdapterView<*>> = WeakReference(adapterView)

    val originalListener: AdapterView.OnItemClickListener? = adapterView.onItemClickListener

    val enabled: Boolean = true

    /**
     * There is no crash-shield wrapping here, so an exception from the original listener or from
     * logging propagates to the caller.
     */
    override fun onItemClick(parent: AdapterView<*>?, v: View, position: Int, id: Long) {
        originalListener?.onItemClick(parent, v, position, id)

        val view = viewRef.get()
        val adapterView = adapterViewRef.get()

        if (view != null && adapterView != null) {
            ReportDialogHolder.logEvent(mapper, view, adapterView)
        }
    }
}
