package tracing

/** Marks an object that turns a trace into its metric. */
interface TraceCallback
