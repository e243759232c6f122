package models

/** Status of a push subscription (OneSignal's subscription status). */
enum class SubscriptionState { SUBSCRIBED, UNSUBSCRIBE }
