package analytics.detail

/** Free-form detail attached to an analytics event record. */
open class EventDetail
