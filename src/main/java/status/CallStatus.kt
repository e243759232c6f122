package status

/** Where a backend call stands. */
class CallStatus {
    var finished: Boolean = false
    var cancelled: Boolean = false
}
