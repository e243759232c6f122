package messaging

/** Interface of the R8-merged bridge handler whose own method stands among its plain functions; nothing calls it through this type. */
interface Collector
