package events

/** One recorded event. */
interface Event
