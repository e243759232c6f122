package messaging

/** A message handed from one thread to a receiver. */
interface Message
