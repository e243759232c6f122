package systemchannel

/** A platform view's new size in logical pixels. */
class ViewResizeRequest(val newLogicalWidth: Double, val newLogicalHeight: Double, val viewId: Int)
