package settings

import kotlin.time.Duration

/** Session settings read from the app's manifest meta-data (null = not configured). */
interface ListenerHost {
    fun getSessionsEnabled(): Boolean?
    fun getSessionRestartTimeout(): Duration?
    fun getSamplingRate(): Double?
}
