/*
 * Holds process-wide analytics state in one singleton: a shared SensorTrigger, an optional
 * ReportDialogParts, two collection flags, an initialization flag, a sensor manager slot and an
 * anonymous ID. Callers read and write the public fields directly. Only getAnonymousId has logic:
 * it creates the ID on first request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.analytics

import android.hardware.SensorManager
import com.facebook.appevents.codeless.ViewIndexer as ReportDialogParts
import com.facebook.appevents.codeless.ViewIndexingTrigger as SensorTrigger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SessionIdHolder {
    val sensorEventListener: SensorTrigger = SensorTrigger()

    var listener: ReportDialogParts? = null

    /**
     * Collection starts enabled and unpaused. Each flag is its own atomic, so one can be flipped
     * from any thread without touching the other.
     */
    val collectionEnabled: AtomicBoolean = AtomicBoolean(true)
    val collectionPaused: AtomicBoolean = AtomicBoolean(false)

    @Volatile
    var initialized: Boolean = false

    var sensorManager: SensorManager? = null

    @JvmField
    var anonymousId: String? = null

    @JvmStatic
    fun getAnonymousId(): String? {
        // If CrashShieldHandler has flagged this object, no ID is generated and the caller gets
        // null.
        if (CrashShieldHandler.isObjectCrashing(SessionIdHolder::class.java)) return null
        try {
            // The ID is filled lazily with a random UUID on the first call, and later calls return
            // the same string.
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString()
            }
            return anonymousId as String
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, SessionIdHolder::class.java)
            return null
        }
    }
}
