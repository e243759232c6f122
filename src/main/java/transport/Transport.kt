package transport

/** How an event's payload is encoded, e.g. "json". */
class PayloadEncoding(val name: String)

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

/** An event to upload. */
class TransportEvent(val payload: Any, val priority: EventPriority, val productData: Any?)

/** Gives the transports events are sent on. */
interface TransportProvider
