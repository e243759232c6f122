package models

/** A push subscription as OneSignal keeps it: opt-in flag, status and token address. */
class SubscriptionModel {
    var optedIn: Boolean = false
    var status: SubscriptionState = SubscriptionState.UNSUBSCRIBE
    var address: String = ""
}
