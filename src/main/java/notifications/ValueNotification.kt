package notifications

/** A stream's next value, wrapped for a consumer of notifications. */
class ValueNotification(val value: Any)
