package providers

import android.content.ComponentCallbacks
import app.util2.AnalyticsTracker
import org.koin.android.ext.android.getKoin

/** A component's (fragment's) lazy Koin lookup; [index] picks the dependency (13: the analytics tracker). */
class LazyProvider(private val owner: ComponentCallbacks, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        else -> owner.getKoin().get<AnalyticsTracker>()
    }
}
