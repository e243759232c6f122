package models

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** A resource shared by its users: set up on first use, released by the last one. */
abstract class SharedResource {
    @JvmField
    val refCount = AtomicInteger()

    @JvmField
    val initialized = AtomicBoolean()

    abstract fun release()
}
