package app.dispatch2

/** A flow widget's display settings: [timeout] in seconds, 0 for none. */
class WidgetConfig(val timeout: Number = 0)
