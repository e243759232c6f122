package analytics.event

/** Where a played video was opened from, attached to an analytics event record. */
open class VideoSource
