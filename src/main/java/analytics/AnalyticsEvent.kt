/*
 * Immutable record of one analytics event: a type name plus four optional, insertion-ordered
 * property maps, with a hand-written string form.
 */
package analytics

data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: LinkedHashMap<String, Any>?,
    val userProperties: LinkedHashMap<String, Any>?,
    val groups: LinkedHashMap<String, Any>?,
    val groupProperties: LinkedHashMap<String, Any>?,
) {
    /**
     * Labels the output "Event" instead of the class name, and null maps print as the text null.
     */
    override fun toString(): String =
        "Event(eventType=" + eventType + ", eventProperties=" + eventProperties + ", userProperties=" + userProperties +
            ", groups=" + groups + ", groupProperties=" + groupProperties + ")"
}
