package events

/** A value passed through a reactive stream. */
interface EventItem
