/*
 * Pairs a Conversions API section, which may be null, with a custom event field.
 */
package app.events

import com.facebook.appevents.cloudbridge.ConversionsAPISection as Section
import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField as CustomEventField

data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: CustomEventField
)
