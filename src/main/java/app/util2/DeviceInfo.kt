package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** Identity of this device for the x-deviceid request header. */
object DeviceInfo {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
