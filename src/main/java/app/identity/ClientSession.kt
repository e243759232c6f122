@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package app.identity

import bytes.ByteUtils
import naming.KeyFormatter
import registry.Registration
import uuid.RandomHolder
import kotlin.uuid.Uuid
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Session state: a random identifier, handlers keyed by namespace and name,
 * two string sets and a list of events.
 */
class ClientSession(
    val isTracked: Boolean,
) {
    /** Random (version 4) UUID string identifying this session. */
    val uuid: String

    /**
     * Fills 16 bytes from the shared random source; all but the version and variant bits stay
     * random.
     */
    init {
        val bytes = ByteArray(16)
        RandomHolder.random.nextBytes(bytes)
        // Set the UUID version (4) and variant bits.
        bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
        // Masking with 0x3f then setting 0x80 forces the top two bits of byte 8 to binary 10.
        bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
        // Bytes 0 to 7 form the high half and bytes 8 to 15 the low half.
        val mostSignificant = ByteUtils.readLong(0, bytes)
        val leastSignificant = ByteUtils.readLong(8, bytes)
        uuid = (if (mostSignificant == 0L && leastSignificant == 0L) Uuid.NIL else Uuid.fromLongs(mostSignificant, leastSignificant)).toString()
    }

    /**
     * Linked sets and maps keep insertion order and hold each key once.
     */
    val listeners = LinkedHashSet<String>()

    val handlers = LinkedHashMap<String, Registration>()

    val subscriptions = LinkedHashSet<String>()

    val events = ArrayList<Any>()

    /** Registers a handler under the key "namespace::name". */
    fun register(
        handler: Registration,
    ) {
        // A second handler with the same namespace and name replaces the first but keeps its
        // original position in iteration order.
        handlers[buildString {
            append(
                KeyFormatter.format(handler.key.namespace),
            )
            append("::")
            append(handler.key.name)
        }] = handler
    }

    /**
     * Identity rests on uuid alone, so handlers, sets and events never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientSession) return false
        return uuid == other.uuid
    }

    /**
     * Hashes the same field equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = uuid.hashCode()
}
