package transportruntime

import scheduling.ScheduleCallback
import serialization.EventTransformer
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportProvider

/**
 * Transports for events. No upload backend is reachable here, so a scheduled event is encoded and
 * kept in [sent], and the callback is told it was scheduled.
 */
class RuntimeTransportProvider : TransportProvider {
    class Transport(val name: String, val encoding: PayloadEncoding, val transformer: EventTransformer) {
        val sent = ArrayList<ByteArray>()

        fun schedule(event: TransportEvent, callback: ScheduleCallback) {
            sent.add(transformer.apply(event.payload))
            callback.onSchedule(null)
        }
    }

    fun newTransport(name: String, encoding: PayloadEncoding, transformer: EventTransformer) =
        Transport(name, encoding, transformer)
}
