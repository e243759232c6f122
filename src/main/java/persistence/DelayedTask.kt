package persistence

/** A runnable to run once after [delaySeconds] (kind kept from the merged class). */
class DelayedTask(val kind: Int, val action: Runnable, val delaySeconds: Number)
