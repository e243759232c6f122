package listeners

/** Marks an object that serves as a listener of several kinds. */
interface ListenerHost
