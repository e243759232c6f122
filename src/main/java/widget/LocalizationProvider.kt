package widget

/** Answers the engine's localized-string requests (Localization.getStringResource). */
interface LocalizationProvider {
    fun getStringResource(key: String, locale: String?): String?
}
