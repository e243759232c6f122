package app.events

/**
 * Pairs a custom event field with its section; the section may be null.
 */
data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: CustomEventField
)
