package plotlinemodels

import android.util.Size

/** A Plotline floating widget's button: the widget it belongs to, its size in px and how far it may lie outside the screen. */
class FloatingButtonConfig(val widgetId: String, val size: Size, val tolerance: Float)
