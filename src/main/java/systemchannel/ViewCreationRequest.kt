package systemchannel

import java.nio.ByteBuffer

/**
 * A platform view to create: its id and type, position and size in logical pixels, layout
 * direction, display mode (1 texture, 2 texture with hybrid fallback, 3 hybrid) and creation params.
 */
class ViewCreationRequest(
    val viewId: Int,
    val viewType: String,
    val top: Double,
    val left: Double,
    val width: Double,
    val height: Double,
    val direction: Int,
    val displayMode: Int,
    val params: ByteBuffer?
)
