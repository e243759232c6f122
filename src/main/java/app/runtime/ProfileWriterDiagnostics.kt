package app.runtime

import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller

/** The diagnostics callback a profile writer reports its results to (the library keeps the field private). */
val DeviceProfileWriter.diagnostics: ProfileInstaller.DiagnosticsCallback
    get() = DeviceProfileWriter::class.java.getDeclaredField("mDiagnostics")
        .apply { isAccessible = true }
        .get(this) as ProfileInstaller.DiagnosticsCallback
