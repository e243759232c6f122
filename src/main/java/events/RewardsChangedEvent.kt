package events

/** Posted when the user's rewards changed; reward totals shown are fetched again. */
class RewardsChangedEvent
