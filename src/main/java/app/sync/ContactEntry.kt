package app.sync

/**
 * The suspending step that [LoadPageContinuation] and [SaveContinuation] re-enter. No implementation
 * of it is in this build, so it stays abstract.
 */
abstract class ContactEntry {
    abstract suspend operator fun invoke(): Any?
}
