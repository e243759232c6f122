package ads

/** Whether ads may be shown; the merged callback (kind 1) turns it on. */
class AdsState {
    var enabled = false
}
