package rx

import events.EventItem

/** A value queued for a drain loop; open tells whether it opens a window. */
class ObservableEvent(@JvmField val item: EventItem, @JvmField val open: Boolean)
