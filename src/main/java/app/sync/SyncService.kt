package app.sync

import analytics.event.EventRecord

/**
 * The sync step whose suspension frame is [FetchContinuation]: fetch resumes with the frame's saved
 * request. No implementation of the step is in this build, so it stays abstract.
 */
abstract class SyncService {
    abstract suspend fun fetch(request: EventRecord?): Any?
}
