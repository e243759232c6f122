package signin

/** Runs garbage collection every interval on [scheduler] once started. */
class SignInController(val garbageCollector: Any, val runnableFactory: Any, val scheduler: Any) {
    var started: Boolean = false
}
