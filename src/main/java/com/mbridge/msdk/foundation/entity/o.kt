package com.mbridge.msdk.foundation.entity

/**
 * R8-merged static helpers under an ad SDK's package name (not an MBridge class). a, b and c decode the Flutter
 * platform channel's enum names to 1-based codes (R8-unboxed enums); an unknown name throws NoSuchFieldException.
 */
object o {
    /** Brightness: 1 light, 2 dark. */
    @JvmStatic
    fun a(name: String?): Int = decode(name, "Brightness", listOf("Brightness.light", "Brightness.dark"))

    /** HapticFeedbackType: 1 standard (no name), 2 light, 3 medium, 4 heavy impact, 5 selection click. */
    @JvmStatic
    fun b(name: String?): Int = decode(
        name, "HapticFeedbackType", listOf(
            null, "HapticFeedbackType.lightImpact", "HapticFeedbackType.mediumImpact",
            "HapticFeedbackType.heavyImpact", "HapticFeedbackType.selectionClick"
        )
    )

    /** SystemSoundType: 1 click, 2 alert. */
    @JvmStatic
    fun c(name: String?): Int = decode(name, "SystemSoundType", listOf("SystemSoundType.click", "SystemSoundType.alert"))

    private fun decode(name: String?, type: String, names: List<String?>): Int {
        val i = names.indexOf(name)
        if (i < 0) throw NoSuchFieldException("No such $type: $name")
        return i + 1
    }
}
