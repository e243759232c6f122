package ondevice

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager

/** On-device processing of app events: enabled state, and the implicit events it may take. */
object OnDeviceEventProcessor {
    @JvmField val instance = OnDeviceProcessingManager

    @JvmField val implicitEventNames: Set<String> = hashSetOf(
        AppEventsConstants.EVENT_NAME_PURCHASED, AppEventsConstants.EVENT_NAME_START_TRIAL, AppEventsConstants.EVENT_NAME_SUBSCRIBE,
    )

    @JvmStatic
    fun isEnabled(): Boolean = OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
}
