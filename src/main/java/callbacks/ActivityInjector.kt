package callbacks

import android.content.ComponentCallbacks
import app.util2.AnalyticsTracker
import org.koin.android.ext.android.getKoin

/**
 * R8-merged lazy initializer of a screen's Koin dependency (target, kind): 27 and 18 (search) the
 * Facebook app-events logger, any other kind the analytics tracker.
 */
class ActivityInjector(private val target: ComponentCallbacks, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        27, 18 -> target.getKoin().get<com.facebook.appevents.l>()
        else -> target.getKoin().get<AnalyticsTracker>()
    }
}
