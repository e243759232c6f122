/*
 * Wraps a host view's existing click listener so that each click still reaches it and is then
 * reported through ReportDialogHolder.logEvent with the given EventBinding. Both views are held
 * weakly, so the listener does not keep them alive. Reporting is skipped once either view has been
 * collected.
 */
package app.analytics

import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.ref.WeakReference

class WeakClickListener(
    val mapper: EventBinding,
    view: View,
    hostView: View
) : View.OnClickListener {
    val viewRef: WeakReference<View> = WeakReference(view)
    val hostViewRef: WeakReference<View> = WeakReference(hostView)

    /**
     * This is read once, at construction, so later changes to the host's click listener are not
     * seen here.
     */
    val originalListener: View.OnClickListener? =
        ViewHierarchy.getExistingOnClickListener(hostView)

    val enabled: Boolean = true

    override fun onClick(view: View) {
        if (CrashShieldHandler.isObjectCrashing(this)) return

        // A throwable from the original listener or from logging goes to CrashShieldHandler
        // instead of reaching the caller.
        try {
            originalListener?.onClick(view)

            val viewTarget = viewRef.get()
            val hostTarget = hostViewRef.get()

            if (viewTarget != null && hostTarget != null) {
                ReportDialogHolder.logEvent(mapper, viewTarget, hostTarget)
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, this)
        }
    }
}
