package events

import dispatch.Event

/** Where emitted values are handled one by one: [handler] takes each as an [Event]. */
class EventScope(@JvmField val handler: (Event) -> Unit)
