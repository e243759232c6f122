package systemchannel

/** A touch on a platform view, as Flutter sends it. */
class ViewTouch(
    val viewId: Int,
    val downTime: Number,
    val eventTime: Number,
    val action: Int,
    val pointerCount: Int,
    val rawPointerPropertiesList: Any?,
    val rawPointerCoords: Any?,
    val metaState: Int,
    val buttonState: Int,
    val xPrecision: Float,
    val yPrecision: Float,
    val deviceId: Int,
    val edgeFlags: Int,
    val source: Int,
    val flags: Int,
    val motionEventId: Long
)
